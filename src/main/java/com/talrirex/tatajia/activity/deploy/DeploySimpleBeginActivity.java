/*
 * Checks the phone's connection before the one-tap add flow goes on to DeploySimpleConnActivity.
 * It takes the SmartDeployBean from the intent, shows the robot-specific config hint, and runs
 * ConnectCheckTask. Every return to the screen clears whatever is queued on the main-thread
 * handler and runs the check again. Stopping or destroying the screen clears the handler. EventBus
 * event 2025 closes the screen.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;

/**
 * 一件添加检查连接.
 */
public class DeploySimpleBeginActivity extends CloseActivity {
    private SmartDeployBean bean;

    WifiManager wifiManager;
    Handler handler = new Handler();
    Runnable checkRunnable = new ConnectCheckTask(this);
    private TextView textView;
    private ImageView iconView;

    @Override
    protected int getLayoutId() {
        // The bean is read here, before initData uses its robotJid. Without extras the screen is
        // closed, but the layout id is still returned.
        if (getIntent() != null && getIntent().getExtras() != null)
            bean = getIntent().getExtras().getParcelable("intent_bean");
        else
            closeActivity();
        return R.layout.a_deploy_simple_begin;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean bean) {
        if (2025 == bean.getWhat())
            closeActivity();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.deploySimple_txt_compat)).setText("");
        ((TextView) findViewById(R.id.deploySimple_btn_next)).setText(R.string.confim_active);

        iconView = (ImageView) findViewById(R.id.config_img);
        textView = (TextView) findViewById(R.id.config_text);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_sw_config);
        titleView.setBackBtn(R.string.back);

        RobotUtils.showConfigHint(activity, bean.robotJid, iconView, textView);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The first check runs directly on the main thread, not through the handler.
        checkRunnable.run();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.deploySimple_btn_next).setOnClickListener(new NextStepClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the check has already run from initData. Clearing the handler first
        // keeps anything that run queued from going on alongside the run below.
        handler.removeCallbacksAndMessages(null);
        checkRunnable.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    final void goToConnect() {
        // Pending checks are dropped before leaving. This screen is not finished here, so it stays
        // behind the next one until something closes it, such as event 2025.
        handler.removeCallbacksAndMessages(null);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", bean);
        IntentUtils.startActivity(activity, DeploySimpleConnActivity.class, bundle);
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }
}
