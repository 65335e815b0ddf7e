/*
 * Collects the Wi-Fi network and password for the robot whose id arrives as intent_str, then
 * builds a SmartDeployBean and opens BootActivity with it. The network comes from
 * WifiUtils.getWifiBundleWithBand on start and after returning from the Wi-Fi or location
 * settings, or from an event bus EventBean with what 2020. When no bundle is available but Wi-Fi
 * is connected, it first asks for GPS on API 23+ and then for coarse location permission.
 * wifiSsid, wifiBssid and wifiType are shared by these paths, and isFormValid gates the OK button
 * after every change.
 */
package com.talrirex.tatajia.activity.deploy;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.WifiUtils;
import com.talrirex.tatajia.utils.http.ConfigQrBuilder;
import com.talrirex.tatajia.utils.permit.PermitUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

public class DeployActivity extends CloseActivity implements TextWatcher,View.OnClickListener{
	private TextView wifiNameText;
	private EditText passwordEdit;
	private String robotJid;
	private WifiSecurity wifiType;
	String wifiSsid;
	private View passwordLayout;
	private Button okButton;


	/**
	 * Turns on the event bus, with onEventMainThread below as the handler.
	 */
	@Override
	protected boolean usesEventBus() {
		return true;
	}

	/**
	 * Only what 2020 is handled; its bundle uses the same keys as checkWifiState, and the saved
	 * password for that SSID is restored into the field.
	 */
	public void onEventMainThread(EventBean event) {
		switch(event.getWhat()) {
			case 2020:
				wifiSsid=event.getBundle().getString("intent_str");
				wifiBssid=event.getBundle().getString("intent_bssid");
				wifiType=(WifiSecurity)event.getBundle().getSerializable("intent_type");
				wifiNameText.setText(wifiSsid);
				passwordLayout.setVisibility(wifiType==WifiSecurity.NONE?View.GONE:View.VISIBLE);
				RobotUtils.restoreWifiPassword(wifiSsid,wifiType,passwordEdit);
				okButton.setEnabled(isFormValid());
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.a_deploy;
	}

	@Override
	protected void initViews() {
		wifiNameText=(TextView)findViewById(R.id.deploy_txt_wifi);
		passwordEdit=(EditText)findViewById(R.id.deploy_edit_pas);
		passwordLayout=findViewById(R.id.deploy_ll_pas);
		okButton=(Button)findViewById(R.id.deploy_btn_ok);
	}

	@Override
	protected void initData() {
		if(getIntent()!=null&&getIntent().getExtras()!=null) {
			robotJid=getIntent().getExtras().getString("intent_str");
			titleView.setTitle(R.string.title_deploy);
			titleView.setBackBtn(R.string.back);
			checkWifiState();
			okButton.setEnabled(isFormValid());
		} else {
			closeActivity();
		}
	}

	/**
	 * Three outcomes: a bundle flagged intent_network_band fills the network fields; a bundle
	 * without the flag only shows the robot_wifi_5g toast and leaves them as they were; no bundle
	 * with Wi-Fi connected starts the GPS or permission path; with no bundle and no Wi-Fi nothing
	 * happens, and OK stays disabled.
	 */
	final void checkWifiState() {
		Bundle bundle= WifiUtils.getWifiBundleWithBand(activity);
		if(bundle!=null) {
			if(bundle.getBoolean("intent_network_band",false)) {
				wifiSsid=bundle.getString("intent_str");
				wifiBssid=bundle.getString("intent_bssid");
				wifiType=(WifiSecurity)bundle.getSerializable("intent_type");
				wifiNameText.setText(wifiSsid);
				passwordLayout.setVisibility(wifiType==WifiSecurity.NONE?View.GONE:View.VISIBLE);
				okButton.setEnabled(isFormValid());
				// Restoring a password changes the field, and afterTextChanged then runs the check
				// again.
				RobotUtils.restoreWifiPassword(wifiSsid,wifiType,passwordEdit);
			} else {
				Toast.makeText(activity, R.string.robot_wifi_5g, Toast.LENGTH_SHORT).show();
			}
		} else {
			if(WifiUtils.isWifiConnected(activity)) {
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
					LocationManager locationManager=(LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
					// gps没有打开
					if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						showGpsDialog();
					} else {
						requestLocationPermission();
					}
				} else {
					requestLocationPermission();
				}
			}
		}
	}

	private void requestLocationPermission() {
		PermitUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new DeployPermitCallback(this));
	}

	private final int REQUEST_SETTINGS=134;
	/**
	 * Cancel does nothing, so the network stays unset; Open goes to location settings, and
	 * onActivityResult checks GPS again.
	 */
	private void showGpsDialog() {
		new LoadingDialog(activity).setNegativeButton(getResources().getString(R.string.commLogin_txt_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setPositiveButton(getResources().getString(R.string.dialog_open), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openLocationSettings();
			}
		}).setMessage(R.string.hint_open_gps).show();
	}

	final void openLocationSettings(){
		Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent,REQUEST_SETTINGS);
	}

	/**
	 * Needs both SSID and type; an open network is valid with any password, while any other type
	 * needs at least 6 characters, so "12345" fails and "123456" passes.
	 */
	private boolean isFormValid() {
		if(wifiSsid==null||wifiType==null){
			return false;
		}
		String password=passwordEdit.getText().toString();
		return wifiType == WifiSecurity.NONE||password.length()>=6;
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.deploy_rl_choose_place).setOnClickListener(this);
		findViewById(R.id.deploy_rl_choose_wifi).setOnClickListener(this);
		findViewById(R.id.deploy_btn_ok).setOnClickListener(this);
		passwordEdit.addTextChangedListener(this);
	}

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.deploy_rl_choose_wifi:
				// Clears the chosen network and what is shown before the system Wi-Fi screen
				// opens. The result always triggers checkWifiState, whatever the resultCode.
				wifiSsid=null;
				wifiBssid=null;
				wifiType=null;
				wifiNameText.setText("");
				passwordEdit.setText("");
				startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),REQUEST_WIFI);
				break;
			case R.id.deploy_btn_ok:
				submitDeploy();
				break;
		}
	}

	/**
	 * Differs from REQUEST_SETTINGS (134), so the two returns are told apart.
	 */
	int REQUEST_WIFI=100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==REQUEST_WIFI) {
			checkWifiState();
		} else if(requestCode==REQUEST_SETTINGS) {
			LocationManager locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				checkWifiState();
			} else {
				showGpsDialog();
			}

		}
	}

	private String wifiBssid;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		okButton.setEnabled(isFormValid());
	}

	/**
	 * deployType is 1; the bean keeps the typed password, but for an open network both postBody
	 * and the saved password use an empty string. This activity stays open under BootActivity.
	 */
	private void submitDeploy() {
		Bundle bundle= new Bundle();
		String password=passwordEdit.getText().toString();
		SmartDeployBean deployBean=new SmartDeployBean();
		deployBean.deployType=1;
		deployBean.robotJid=robotJid;
		deployBean.userJid= TApplication.getUserKey();
		deployBean.wifiType=wifiType;
		deployBean.ssid=wifiSsid;
		deployBean.pas=password;
		deployBean.bssid=wifiBssid;
		// ConfigQrBuilder.build gets the SSID, the password, the robot id and the user key.
		deployBean.postBody= ConfigQrBuilder.build(wifiSsid,WifiSecurity.NONE==wifiType?"":password, robotJid, TApplication.getUserKey());
		bundle.putParcelable("intent_bean",deployBean);
		IntentUtils.startActivity(activity, BootActivity.class,bundle);
		RobotUtils.saveWifiPassword(wifiSsid,WifiSecurity.NONE==wifiType?"":password);
		// Queued on DeviceListLoader after BootActivity is started.
		DeviceListLoader.getInstance().execute(new DeployRefreshTask(this));
	}
}
