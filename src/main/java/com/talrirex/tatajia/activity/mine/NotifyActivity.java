/*
 * Notification settings screen with three switches: accept, sound and vibrate. Each switch starts
 * from a static flag in IntentConstants, and each has its own change listener.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.configs.IntentConstants;
import com.talrirex.tatajia.view.QwSwitchBtn;

/**
 * =============================================================================
 * <br/>
 * 通知设置界面 {@link NotifyActivity}
 */
public class NotifyActivity extends BaseActivity {
    private QwSwitchBtn acceptSwitch, soundSwitch, vibrateSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.a_notify;
    }

    @Override
    protected void initViews() {
        acceptSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_accept);
        soundSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_sound);
        vibrateSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_vibrate);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_notify);

        // 初始化开关
        acceptSwitch.setChecked(IntentConstants.NOTIFY_ACCEPT);
        soundSwitch.setChecked(IntentConstants.NOTIFY_SOUND);
        vibrateSwitch.setChecked(IntentConstants.NOTIFY_VIBRATE);
    }

    @Override
    protected void initListeners() {
        acceptSwitch.setOnCheckedChangeListener(new NotifyAcceptSwitchListener(this));
        soundSwitch.setOnCheckedChangeListener(new NotifySoundSwitchListener(this));
        vibrateSwitch.setOnCheckedChangeListener(new NotifyVibrateSwitchListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }
}
