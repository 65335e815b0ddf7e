/*
 * Screen for sharing a robot with another account. initData reads the robot from the "intent_bean"
 * extra. Pressing share checks the typed account, combines it with the stored place number and
 * runs a ShareDeviceTask behind a loading dialog. The task closes the screen with RESULT_OK when
 * the share succeeds.
 */
package com.talrirex.tatajia.activity.simple;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.view.AutoCompleteEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Input field for the target account: an email address or a phone number.
     */
    private AutoCompleteEditText accountInput;

    /**
     * Robot to share; ShareDeviceTask reads it when sending.
     */
    RobotInfo robotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device;
    }

    @Override
    protected void initViews() {
        accountInput = findViewById(R.id.share_dv_et_account);

    }

    @Override
    protected void initData() {
        // Without extras the screen is closed, but the title bar is still set up afterwards.
        if (getIntent() != null && getIntent().getExtras() != null) {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        } else {
            closeActivity();
        }
        setUpTitleBar();
    }

    private void setUpTitleBar() {
        // Sets up the title bar: a cancel button that finishes the
        // screen, and the title.
        titleView.setLeftBtnText(getString(R.string.cancel), new FinishClickListener(this));
        titleView.setTitle(R.string.title_robotAddFamily);
    }

    @Override
    protected void initListeners() {
        // The share button reuses this activity as its click handler; onClick switches on the view
        // id.
        findViewById(R.id.share_dv_btn_share).setOnClickListener(this);
    }

    /**
     * Left empty on purpose for this screen, like onRefresh below.
     */
    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_dv_btn_share:
                // 检查输入的邮箱或者手机号
                String account = accountInput.getText().toString();
                if (isValidAccount(account) || (!TextUtils.isEmpty(account) && TextUtils.isDigitsOnly(account))) {
                    // Emails also go through formatFullNumber with the place number.
                    shareDevice(PlaceManager.formatFullNumber(TApplication.getPlaceNum(), account));
                } else {
                    Toast.makeText(activity, getString(R.string.input_correct_phone_emil), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * 邮箱正则匹配
     */
    public boolean isValidAccount(String s) {
        // Empty or null input is rejected before the regex is compiled.
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            Pattern p;
            Matcher m;
            p = Pattern
                    .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            m = p.matcher(s);
            return m.matches();
        }
    }

    private void shareDevice(String account) {
        // The dialog is only shown if not already up; ShareDeviceTask dismisses it on both
        // outcomes.
        LoadingDialog.showLoadingIfHidden(activity);
        ThreadPool.execute(new ShareDeviceTask(this, account));
    }

}
