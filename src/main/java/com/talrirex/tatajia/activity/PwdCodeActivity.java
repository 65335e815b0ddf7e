/*
 * Screen where the user types the six-digit sign-up code sent by SMS. CodeCompleteListener calls
 * verifyCode once six characters are in, and ResendClickListener restarts the countdown and asks
 * the user pool to send again. Event bus messages 9100 and 9101 close the screen or show a sign-up
 * failure. The countdown timer is cancelled in onDestroy.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.mobile.auth.signin.SignInManager;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.mobile.userpools.CognitoUserPoolProvider;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.view.CodeView;
import com.talrirex.tatajia.view.ResendCountdown;

/**
 * 描述: 短信验证码界面
 */
public class PwdCodeActivity extends BaseActivity {

    private final static String TAG = "PwdCodeActivity";
    /**
     * Package-visible so CodeCompleteListener and ShakeAnimationListener can clear it.
     */
    CodeView codeView;
    private TextView sendText;
    private TextView phoneText;
    private TextView resendText;
    /**
     * Shared with ResendClickListener, which restarts it at 60; it is null after onDestroy.
     */
    ResendCountdown countDownTimer;
    /**
     * Null when SignInManager has no CognitoUserPoolProvider; ResendClickListener checks for that,
     * and verifyCode's catch takes the exception it throws.
     */
    CognitoUserPoolProvider userPool;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean eventBean) {
        // 9100 closes the screen; 9101 carries the failure text as a String in getObj.
        if (eventBean.getWhat() == 9100) {
            Logger.logInfo("结束pwdCodeActivity", "");
            finish();
        } else if (eventBean.getWhat() == 9101) {
            String msg = (String) eventBean.getObj();
            DialogUtils.showDialog(this, getString(R.string.title_dialog_sign_up_failed), msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_pwd_code;
    }

    @Override
    protected void initViews() {
        codeView = (CodeView) findViewById(R.id.pwdCode_codeView);
        sendText = (TextView) findViewById(R.id.pwdCode_txt_send);
        phoneText = (TextView) findViewById(R.id.pwdCode_txt_phone);
        resendText = (TextView) findViewById(R.id.pwdCode_txt_reSend);
    }

    @Override
    protected void initData() {
        String username1 = getIntent().getStringExtra("display_user_name");
        String place_num = getIntent().getStringExtra("place_num");

        // titleView comes from BaseActivity, and the text views used below are found in initViews,
        // which must run first.
        titleView.setLeftBtn(new FinishClickListener(this));

        // 已发送动态验证码提示文字处理
        String tips = getString(R.string.pwdComplete_verify_has_send);
        // The substring 17a1f0 is swapped for 282828 in the tip text before Html.fromHtml parses
        // it.
        String temp = tips.replace("17a1f0", "282828");
        CharSequence text = Html.fromHtml(temp);
        sendText.setText(text);

        // 显示电话号码
        phoneText.setText(PlaceManager.appendDigits(place_num, username1));
        // Built with the resend label and 60.
        countDownTimer = new ResendCountdown(this, resendText, 60);

        userPool = (CognitoUserPoolProvider) SignInManager.getInstance()
                .getProvider(CognitoUserPoolProvider.class);
    }

    @Override
    protected void initListeners() {
        // 验证码输入完毕
        codeView.setOnPasChangeListener(new CodeCompleteListener(PwdCodeActivity.this));

        resendText.setOnClickListener(new ResendClickListener(PwdCodeActivity.this));
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    void verifyCode(String verificationCode) {
        Log.d(TAG, "verificationCode entered");

        // 清除输入完毕的验证码
        codeView.clearAll();

        try {
            userPool.confirmSignUp(verificationCode);
            Logger.logInfo("没有出现异常:", "在此界面注册");
        } catch (Exception e) {
            Logger.logInfo("出现异常:", "关闭界面后注册");
            Intent mIntent = new Intent();
            mIntent.putExtra("verification_code", verificationCode);
            // 通过Intent对象把验证码返回给上一个界面
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    private void showCodeError(String errorContent) {
        // Shows the error toast, then shakes the code view; ShakeAnimationListener clears the
        // input when the shake ends.
        ToastUtils.showCustomToast(activity, errorContent, R.drawable.img_code_error);
        // 加载动画
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // 设置监听动画状态
        anim.setAnimationListener(new ShakeAnimationListener(PwdCodeActivity.this));
        codeView.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelled here so the countdown stops updating the label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
