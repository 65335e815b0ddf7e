/*
 * Shows the power-on hint for the robot described by the SmartDeployBean that DeployActivity
 * passes as "intent_bean". RobotUtils.showBootHint picks the image and text from the bean's
 * robotJid. The write button goes back to manual id entry with that robotJid and closes this
 * screen; the next button goes on through BootClickListener with this activity.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;

public class BootActivity extends CloseActivity {
	/**
	 * Filled from the "intent_bean" parcelable while the layout id is requested; initData and both
	 * listeners read its robotJid.
	 */
	SmartDeployBean deployBean;
	private ImageView bootImage;
	private TextView bootText;

	@Override
	protected int getLayoutId() {
		if(getIntent()!=null&&getIntent().getExtras()!=null) {
			deployBean=getIntent().getExtras().getParcelable("intent_bean");
		} else {
			// Closes the screen but still returns the layout below.
			closeActivity();
		}
		return R.layout.a_boot;
	}

	@Override
	protected void initViews() {
		bootImage=(ImageView)findViewById(R.id.boot_img);
		bootText=(TextView)findViewById(R.id.boot_text);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_boot);
		titleView.setBackBtn(R.string.back);

		RobotUtils.showBootHint(activity,deployBean.robotJid,bootImage,bootText);
	}

	@Override
	protected void initListeners() {

		findViewById(R.id.boot_btn_write).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				// robotJid is passed back as intent_str.
				bundle.putString("intent_str",deployBean.robotJid);
				IntentUtils.startActivity(activity, BarcodeWriteActivity.class,bundle);
				closeActivity();
			}
		});
		// Goes on to the config-mode hint with the deploy bean.
		findViewById(R.id.boot_btn_next).setOnClickListener(new BootClickListener(this));
	}

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}
}
