/*
 * Collects the Wi-Fi name, security type and password the robot should join, then hands a
 * SmartDeployBean to DeploySimpleBeginActivity. The current network is prefilled from WifiUtils. A
 * pick from DeploySelectWifiActivity arrives as EventBus event 2020, and event 2008 carries the
 * robot's account and version. The OK button is enabled only while isInputValid holds, rechecked
 * on every password edit and every network change.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.RobotVersionBean;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.LoadingUtils;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.WifiUtils;
import com.talrirex.tatajia.utils.http.ConfigQrBuilder;

/**
 * 部署设备的wifi主界面.
 */
public class DeployWifiActivity extends CloseActivity implements TextWatcher, View.OnClickListener {
    private WifiSecurity wifiType;
    String ssid;
    private String robotJid;
    private String robotVersion = null;
    private String robotAccount, latestRobotVersion;
    private boolean firstLoad = true, waitingVersion = false;

    private TextView ssidText;
    private EditText passwordEdit;
    private View passwordLayout;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        // Writes this class's simple name into the static pageName that DeployWriteWifiActivity
        // exposes.
        DeployWriteWifiActivity.pageName = this.getClass().getSimpleName();
        return R.layout.a_deploy_wifi;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean bean) {
        // Event 2020 is the one DeploySelectWifiActivity posts on item click. The password row is
        // hidden for open networks, and any saved password for the SSID is restored before the
        // button state is recomputed.
        if (2020 == bean.getWhat()) {
            ssid = bean.getBundle().getString("intent_str");
            wifiType = (WifiSecurity) bean.getBundle().getSerializable("intent_type");
            ssidText.setText(ssid);
            passwordLayout.setVisibility(wifiType == WifiSecurity.NONE ? View.GONE : View.VISIBLE);
            RobotUtils.restoreWifiPassword(ssid, wifiType, passwordEdit);
            okButton.setEnabled(isInputValid());
        } else if (2008 == bean.getWhat()) {
            // The loading indicator is dismissed. The reported version becomes both robotVersion
            // and latestRobotVersion, replacing the version taken from the intent. submit runs
            // again only while waitingVersion is set.
            LoadingUtils.dismissLoading();
            RobotVersionBean rb = (RobotVersionBean) bean.getObj();
            robotAccount = rb.getRobotAccount();
            robotVersion = latestRobotVersion = rb.getRobotVersion();
            if (waitingVersion)
                submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backPressed = false;
    }

    @Override
    protected void initViews() {
        ssidText = (TextView) findViewById(R.id.deploy_txt_wifi);
        passwordEdit = (EditText) findViewById(R.id.deploy_edit_pas);
        passwordLayout = findViewById(R.id.deploy_ll_pas);
        okButton = (Button) findViewById(R.id.deploy_btn_ok);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The returned Wi-Fi bundle uses the same intent_str and intent_type keys as event
            // 2020.
            robotJid = getIntent().getExtras().getString("intent_str");
            robotVersion = getIntent().getExtras().getString("intent_str3");
            titleView.setTitle(R.string.title_deploy);
            titleView.setBackBtn(R.string.back);

            Bundle bundle = WifiUtils.getWifiBundleWithBand(activity);
            // A null bundle leaves ssid and wifiType null, so the button stays disabled until a
            // network is picked.
            if (bundle != null) {
                ssid = bundle.getString("intent_str");
                wifiType = (WifiSecurity) bundle.getSerializable("intent_type");
                ssidText.setText(ssid);
                passwordLayout.setVisibility(wifiType == WifiSecurity.NONE ? View.GONE : View.VISIBLE);
                RobotUtils.restoreWifiPassword(ssid, wifiType, passwordEdit);
            }
            okButton.setEnabled(isInputValid());
        } else
            closeActivity();
    }

    private boolean isInputValid() {
        // The 8-character minimum applies to every secured type. For example, WPA with a
        // 7-character password gives false and with 8 characters gives true. An open network
        // passes with an empty field.
        return ssid != null && wifiType != null
                && (passwordEdit.getText().toString().length() >= 8 || wifiType == WifiSecurity.NONE);
    }

    @Override
    protected void initListeners() {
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
        switch (v.getId()) {

            case R.id.deploy_btn_ok:
                submit();
                break;
            case R.id.deploy_rl_choose_wifi:
                IntentUtils.startActivity(activity, DeploySelectWifiActivity.class);
                break;
        }
    }

    private void submit() {
        Bundle bundle = new Bundle();
        String pas = passwordEdit.getText().toString();

        SmartDeployBean bean = new SmartDeployBean();
        bean.deployType = 2;
        bean.robotJid = robotJid;
        bean.userJid = TApplication.getUserKey();
        bean.wifiType = wifiType;
        bean.ssid = ssid;
        bean.pas = pas;
        // For a jid RobotUtils recognises, ConfigQrBuilder builds postBody, with an empty password
        // on open networks. Otherwise it is share JSON built with null for the first two arguments
        // and the raw password. postBody is what DeployOverActivity draws as its QR image.
        if (RobotUtils.isKnownRobotName(robotJid))
            bean.postBody = ConfigQrBuilder.build(ssid, WifiSecurity.NONE == wifiType ? "" : pas, robotJid);
        else
            bean.postBody = WifiUtils.buildShareJson(null, null, ssid, wifiType, pas);

        bundle.putParcelable("intent_bean", bean);
        // The next screen is started before the password is saved and the loader task runs. This
        // screen is not finished, so it stays under the flow.
        IntentUtils.startActivity(activity, DeploySimpleBeginActivity.class, bundle);

        // Open networks are saved with an empty password, the same value that goes into the QR
        // body.
        RobotUtils.saveWifiPassword(ssid, WifiSecurity.NONE == wifiType ? "" : pas);

        // DeployCallback is given this activity and runs on the shared DeviceListLoader.
        DeviceListLoader.getInstance().execute(new DeployCallback(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        okButton.setEnabled(isInputValid());
    }
}
