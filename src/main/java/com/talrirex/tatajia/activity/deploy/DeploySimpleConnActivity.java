/*
 * Screen of the one-tap add flow where the robot is linked to the router. It takes the
 * SmartDeployBean from the intent and wires a manual button to ManualConnectClickListener. Any
 * result for request code 1010 moves on to SmartAndApDeployActivity in AP config mode, with the
 * same bean, and closes this screen.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.utils.IntentUtils;

/**
 * 一键添加连接路由器.
 */
public class DeploySimpleConnActivity extends CloseActivity {

    private ImageView iconView;
    private TextView textView;
    private SmartDeployBean bean;

    private Button manualButton;

    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_simple_conn;
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.deploy_img_wifiName);
        textView = (TextView) findViewById(R.id.deploy_txt_wifiName);
        manualButton = (Button) findViewById(R.id.deploySimple_manual_btn);
    }

    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // Without extras the screen closes and bean stays null; goToApConfig would pass that null
        // on as it is.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bean = getIntent().getExtras().getParcelable("intent_bean");
            titleView.setTitle(R.string.title_sw_config2);
            titleView.setBackBtn(R.string.back);
        } else
            closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        manualButton.setOnClickListener(new ManualConnectClickListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The bean is passed on unchanged with AP_WIFI_CONFIG set to true. Closing right after the
     * start keeps this screen off the back stack.
     */
    private void goToApConfig() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", bean);
        bundle.putBoolean("AP_WIFI_CONFIG", true);
        IntentUtils.startActivity(activity, SmartAndApDeployActivity.class, bundle);
        closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither resultCode nor data is checked, so even a cancelled request 1010 goes on to AP
        // config.
        if (requestCode == 1010)
            goToApConfig();
    }
}
