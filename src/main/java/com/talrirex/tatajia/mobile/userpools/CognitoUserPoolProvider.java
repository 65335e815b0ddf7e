/*
 * Connects a custom sign-in screen to a Cognito user pool, and to a separate HTTP backend for
 * country codes starting with "+86". bindSignInView wires the screen's buttons to listener
 * classes. Those listeners, and the RequestTask subclasses run on ThreadPool, read and write this
 * object's package-private fields (username, password, URLs, continuations) and call back into
 * methods such as registerUser, requestIdentity and openPwdCodeActivity. Results from launched
 * activities come back through onActivityResult, which resumes a pending continuation or confirms
 * sign-up. initialize must run before any user-pool call, and bindSignInView before anything that
 * reads signInView or activity.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.PwdCodeActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.mobile.user.signin.SignInResultHandler;
import com.talrirex.tatajia.mobile.user.signin.UserPoolProvider;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.ToastUtils;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * 用户池提供者
 */

public class CognitoUserPoolProvider implements UserPoolProvider {
    /**
     * These style values are static, so every instance shares them and the most recent
     * bindSignInView call decides what the static getters return.
     */
    private static boolean fullScreen;
    private static int backgroundColor;

    public static final class ExtraKeys {
        public static final String KEY_DISPLAY_USER_NAME = "display_user_name";
        public static final String KEY_PLACE_NUM = "place_num";
        public static final String KEY_USERNAME = "username";
        public static final String KEY_PASSWORD = "password";
        public static final String KEY_VERIFICATION_CODE = "verification_code";
        public static final String KEY_GIVEN_NAME = "given_name";
        public static final String KEY_EMAIL = "email";
        public static final String KEY_PHONE_NUMBER = "phone_number";
        public static final String KEY_SIGN_IN_BACKGROUND_COLOR = "signInBackgroundColor";
        public static final String KEY_FULL_SCREEN_BACKGROUND_COLOR = "fullScreenBackgroundColor";
        public static final String KEY_FONT_FAMILY = "fontFamily";
    }

    //密码
    public static final int REQUEST_CODE_PASSWORD = 10650;
    private static final int REQUEST_CODE_SIGN_IN = 10608;
    private static final int REQUEST_CODE_SIGN_UP = 10651;
    //校验
    public static final int REQUEST_CODE_VERIFICATION = 10653;

    private static final int REQUEST_CODE_MFA = 10652;

    /**
     * Lookup table for isHandledRequestCode; it holds the password, sign-up, MFA and verification
     * codes declared here.
     */
    private static final Set<Integer> requestCodes = new RequestCodeSet();

    private static final String CONFIG_NAME = "AWSConfiguration";

    static final String TAG = CognitoUserPoolProvider.class.getSimpleName();
    private String userPoolEndpoint;
    private AWSConfiguration awsConfiguration;
    CognitoUserPool userPool;
    CognitoUserSession userSession;
    private static String fontFamily;
    /**
     * Text from this marker onward is cut out of exception messages by getErrorMessage.
     */
    private static final String SERVICE_ERROR_MARKER = "(Service";

    Context context;
    Activity activity;
    UserPoolSignInView signInView;
    private TextView placeTextView;
    TextView countryCodeView;
    /**
     * Set from the sign-in view by LoginClickListener or validateInput, and read later by
     * pool-thread tasks and registerUser as the account password.
     */
    String password;
    /**
     * Holds the lower-cased entered name until buildUsername replaces it with the formatted
     * account; tasks running on ThreadPool read whatever value it has when they execute.
     */
    String username;
    CountdownTimer countdownTimer;
    /**
     * Written by ChangePasswordUrlTask on success.
     */
    String changePasswordUrl;
    String verificationCode;
    Handler handler;
    MultiFactorAuthenticationContinuation mfaContinuation;
    ForgotPasswordContinuation forgotPasswordContinuation;
    /**
     * Written by RegisterUrlTask when the server returns a body.
     */
    String registerUrl;
    String signUpUrl;
    SignInResultHandler callback;
    public static final int MIN_PASSWORD_LENGTH = 8;
    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordCallback(this);
    private SignUpHandler signUpHandler = new SignUpCallback(this);
    private GenericHandler genericHandler = new ConfirmSignUpCallback(this);
    AuthenticationHandler authenticationHandler = new SignInCallback(this);


    /**
     * Counts down on the outer handler once per second, writing the seconds left on the button and
     * keeping it disabled until the count reaches zero.
     */
    public class CountdownTimer implements Runnable {
        private TextView codeButton;
        private int remainingSeconds;
        private Activity activity;

        public CountdownTimer(Activity activity, @NonNull TextView button, int seconds) {
            codeButton = button;
            remainingSeconds = seconds;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Removing pending posts of this runnable first keeps only one tick queued, even if
            // run is called again while a countdown is active.
            handler.removeCallbacks(this);
            if (remainingSeconds <= 0) {
                codeButton.setEnabled(true);
                codeButton.setText(activity.getString(R.string.pwdComplete_reSend));
            } else {
                // Decrements before display, so starting at 60 shows 59 first; after 60 ticks the
                // next run finds 0 and re-enables the button, so the full cycle lasts about 60
                // seconds.
                remainingSeconds--;
                codeButton.setEnabled(false);
                String time = String.format(activity.getString(R.string.pwdCode_time_send),
                        String.valueOf(remainingSeconds));
                codeButton.setText(time);
                handler.postDelayed(this, 1000);
            }
        }

        /**
         * Stops the countdown at once. It uses the outer activity's string resource rather than
         * the one passed to the constructor.
         */
        public void reset() {
            handler.removeCallbacks(this);
            remainingSeconds = 0;
            codeButton.setEnabled(true);
            codeButton.setText(CognitoUserPoolProvider.this.activity.getString(R.string.pwdComplete_reSend));
        }

        public void setRemainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }
    }

    /**
     * 打开验证码页面
     */
    final void openPwdCodeActivity() {
        Intent intent = new Intent(context, PwdCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lower-cased, matching how validateInput and LoginClickListener normalise the name.
        String displayUserName = signInView.getEnteredUserName().toLowerCase();
        String placeNum = signInView.getPlaceNum().getText().toString();
        intent.putExtra(ExtraKeys.KEY_DISPLAY_USER_NAME, displayUserName);
        intent.putExtra(ExtraKeys.KEY_PLACE_NUM, placeNum);
        // The result comes back to onActivityResult with REQUEST_CODE_VERIFICATION, which passes
        // the entered code to confirmSignUp.
        activity.startActivityForResult(intent, REQUEST_CODE_VERIFICATION);
    }

    /**
     * 保存登录帐号信息
     */
    final void signIn() {
        // Does nothing when no sign-in view has been bound, so no login details are saved.
        if (signInView != null) {
            String enteredUserName = signInView.getEnteredUserName();
            String placeNum = signInView.getPlaceNum().getText().toString();
            String enteredPassword = signInView.getEnteredPassword();
            String placeText = signInView.getPlaceText().getText().toString();
            // The stored values are the raw view contents, not the formatted account in username.
            SpUtils.getInstance().saveLogin(enteredUserName, enteredPassword, placeText, placeNum);
        }
    }

    /**
     * 初始化用户池
     */
    @Override
    public void initialize(Context context, AWSConfiguration configuration) {
        // awsConfiguration must be set before the getters below, since each one reads it.
        this.context = context;
        this.awsConfiguration = configuration;
        Log.d(TAG, "初始化用户池：initalizing Cognito User Pools");
        // Regions.fromName throws IllegalArgumentException for a region name it does not know, so
        // a bad Region entry fails here.
        final Regions region = Regions.fromName(getRegion());
        userPool = new CognitoUserPool(context, getPoolId(), getAppClientId(), getAppClientSecret(), region);
        // For example, region us-east-1 and pool id P give
        // "cognito-idp.us-east-1.amazonaws.com/P", returned later by getIssuer.
        userPoolEndpoint = "cognito-idp." + region.getName() + ".amazonaws.com/" + getPoolId();
    }

    @Override
    public boolean isHandledRequestCode(final int requestCode) {
        return requestCodes.contains(requestCode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, so no continuation is resumed and the flow
        // simply stops.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_PASSWORD:
                    password = data.getStringExtra(ExtraKeys.KEY_PASSWORD);
                    verificationCode = data
                            .getStringExtra(ExtraKeys.KEY_VERIFICATION_CODE);
                    Logger.logWarn(TAG, "verificationCode = " + verificationCode);

                    // Expects forgotPasswordContinuation to hold a pending continuation; the new
                    // password and code must both be set before continueTask sends them.
                    forgotPasswordContinuation.setPassword(password);
                    forgotPasswordContinuation.setVerificationCode(verificationCode);
                    forgotPasswordContinuation.continueTask();
                    break;
                case REQUEST_CODE_VERIFICATION:
                    verificationCode = data.getStringExtra(ExtraKeys.KEY_VERIFICATION_CODE);
                    confirmSignUp(verificationCode);
                    break;
                case REQUEST_CODE_SIGN_UP:
                    break;
                case REQUEST_CODE_MFA:
                    verificationCode = data.getStringExtra(ExtraKeys.KEY_VERIFICATION_CODE);

                    // An empty code shows an error dialog and leaves the MFA continuation
                    // unresumed.
                    if (verificationCode.length() < 1) {
                        DialogUtils.showDialog(activity,
                                activity.getString(R.string.title_activity_mfa),
                                activity.getString(R.string.mfa_failed) + " " + activity.getString(R.string.mfa_code_empty));
                        break;
                    }
                    Log.d(TAG, "verificationCode = " + verificationCode);
                    mfaContinuation.setMfaCode(verificationCode);
                    mfaContinuation.continueTask();
                    break;
                default:
                    Log.e(TAG, "Unknown Request Code sent.");
            }
        }
    }

    /**
     * 完成验证码
     *
     * @param code
     */
    public void confirmSignUp(String code) {

        // Assumes bindSignInView has already run, since signInView is read without a null check.
        String enteredUserName = signInView.getEnteredUserName().toLowerCase();

        // Make sure that we have a username
        if (enteredUserName.length() < 1) {
            DialogUtils.showDialog(activity,
                    activity.getString(R.string.title_activity_sign_up_confirm),
                    activity.getString(R.string.sign_up_confirm_title) + " " +
                            activity.getString(R.string.sign_up_username_missing));
            return;
        }

        // Make sure that we have a confirmation code
        if (code.length() < 1) {
            DialogUtils.showDialog(activity,
                    activity.getString(R.string.title_activity_sign_up_confirm),
                    activity.getString(R.string.sign_up_confirm_title) + " " +
                            activity
                                    .getString(R.string.sign_up_confirm_code_missing));
            return;
        }

        this.verificationCode = code;
        Log.d(TAG, "username = " + enteredUserName);
        Log.d(TAG, "verificationCode = " + code);

        String placeNum = signInView.getPlaceNum().getText().toString();

        // Accounts whose country code starts with "+86" are confirmed through the backend. All
        // others are confirmed with the user pool under the username field, not the entered name
        // checked above.
        if (placeNum.startsWith("+86")) {
            confirmSignUpInChina();
        } else {
            // Passing true forces alias creation, so an email or phone already used as an alias by
            // another user is moved to this one; the result arrives on genericHandler.
            userPool.getUser(username)
                    .confirmSignUpInBackground(this.verificationCode, true, genericHandler);
        }
    }

    /**
     * 确认注冊
     */
    private void confirmSignUpInChina() {
        Log.d(TAG, "username = " + username);
        ThreadPool.execute(new SignUpTask(this));
    }


    /**
     * 返回登录
     */
    final void returnToSignIn() {
        // Posts an event with a fixed id for subscribers, then resets the view so that only the
        // sign-in path is visible.
        EventBus.getDefault().post(new EventBean(9100));
        if (signInView != null) {
            signInView.getRegisterNewAccount().setVisibility(View.GONE);
            signInView.getForgotPasswordTextView().setVisibility(View.VISIBLE);
            signInView.getSignInButton().setVisibility(View.VISIBLE);
            // The simulated tap runs whatever click listener is set on the view's sign-in button.
            signInView.getSignInButton().performClick();
        }
    }

    /**
     * 本地验证用户的输入
     */
    final boolean validateInput() {

        // Also updates the shared username and password fields, even when validation fails.
        username = signInView.getEnteredUserName().toLowerCase();
        password = signInView.getEnteredPassword();

        // Validate the user name
        if (username.length() < 1) {
            DialogUtils.showDialog(activity, null, activity.getString(R.string.sign_up_username_missing));
            return false;
        }

        if (!TextUtils.isDigitsOnly(username) && !username.contains("@")) {
            DialogUtils.showDialog(activity, null, activity.getString(R.string.username_invalid));
            return false;
        }

        // Check the password length.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            final String message = activity
                    .getString(R.string.password_length_validation_failed);
            DialogUtils.showDialog(activity, null, message);
            return false;
        }

        // Check whether password is valid
        if (RobotUtils.isAlphaNumeric(password)) {
            DialogUtils.showDialog(activity, null, activity.getString(R.string.invalid_password));
            return false;
        }
        return true;
    }

    /**
     * 构建用户的手机号帐号和邮箱帐号
     */
    final void buildUsername(String enteredUserName) {
        // Replaces the entered name with the account combined from the country-code view, so it
        // must run before any task or user-pool call that reads username.
        username = PlaceManager.formatAccount(countryCodeView.getText().toString(), enteredUserName);
    }

    /**
     * 帐号注册
     */
    final void registerUser(String username) {

        Log.d(TAG, "username = " + username);

        final CognitoUserAttributes userAttributes = new CognitoUserAttributes();

        // The entered name, not the username parameter, decides which contact attribute is sent.
        String nickName = signInView.getEnteredUserName().toLowerCase();
        if (TextUtils.isDigitsOnly(nickName)) {
            // For example, country code "+86" and "13800000000" give phone_number
            // "+8613800000000".
            userAttributes.addAttribute(ExtraKeys.KEY_PHONE_NUMBER,
                    countryCodeView.getText().toString() + nickName);
        } else {
            userAttributes.addAttribute(ExtraKeys.KEY_EMAIL, nickName);
        }

        Logger.logInfo("用户名:",username);
        Logger.logInfo("用户属性:", JsonUtils.getGson().toJson(userAttributes));
        // Uses the password field, so it must already be filled from the view; the sign-up result
        // goes to signUpHandler.
        userPool.signUpInBackground(username, password, userAttributes, null,signUpHandler);
    }


    /**
     * 绑定登录的图标
     */
    @Override
    public View.OnClickListener bindSignInView(Activity activity, View signInButton, SignInResultHandler callback) {
        // activity and signInView must be assigned first, because every later line reads them.
        this.activity = activity;
        this.callback = callback;
        // The layout of the given activity must contain a UserPoolSignInView with this id;
        // otherwise the cast or the next call fails.
        signInView = (UserPoolSignInView) this.activity.findViewById(R.id.user_pool_sign_in_view_id);
        backgroundColor = signInView.getBackgroundColor();
        fontFamily = signInView.getFontFamily();
        fullScreen = signInView.isFullScreen();
        countryCodeView = signInView.getPlaceNum();
        placeTextView = signInView.getPlaceText();
        signInView.getObtainVerityCodeBtn().setOnClickListener(new ObtainCodeClickListener(this));
        signInView.getBtn_forget_password().setOnClickListener(new ResetPasswordClickListener(this));
        signInView.getRegisterNewAccount().setOnClickListener(new SignInClickListener(this));

        LoginClickListener loginClickListener = new LoginClickListener(this);
        signInButton.setOnClickListener(loginClickListener);
        // The same listener is returned, so the caller can trigger the login outside a button tap.
        return loginClickListener;
    }

    /**
     * 请求远程登录地址
     */
    final void fetchLoginUrl() {
        // LoginUrlTask hands the returned address to requestIdentity, which runs SignInTask on the
        // pool; the two calls form one "+86" login chain.
        ThreadPool.execute(new LoginUrlTask(this));
    }

    /**
     * 登录地址获取成功后请求远程获取身份信息
     */
    final void requestIdentity(String loginUrl) {
        // The login address is passed into the SignInTask constructor parameter named username.
        ThreadPool.execute(new SignInTask(this,loginUrl));
    }

    /**
     * 获取远程对的注册地址
     */
    final void fetchRegisterUrl() {
        Log.d(TAG, "username = " + username);
        ThreadPool.execute(new RegisterUrlTask(this));
    }

    /**
     * 远程发送校验
     */
    void verifyCodeRemotely(String phoneNumber,String code) {
        // On success CodeVerificationTask calls registerUser with phoneNumber.
        ThreadPool.execute(new CodeVerificationTask(this,phoneNumber,code));
    }


    /**
     * 注册
     *
     * @param context
     */
    public static void signUp(Context context) {
        // The cast throws ClassCastException if context is not an Activity.
        final Intent intent = new Intent(context, SignUpActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SIGN_UP);
    }

    @Override
    public String getDisplayName() {
        return "Amazon Cognito Your User Pools";
    }

    @Override
    public String getIssuer() {
        // Null until initialize has run.
        return this.userPoolEndpoint;
    }



    @Override
    public boolean refreshUserSignInState() {
        // Make sure that the idToken is valid.
        if (userSession != null && userSession.isValid()) {
            return true;
        }

        // Attempt to get a new token.
        final SessionRefreshHandler refreshHandler = new SessionRefreshHandler();
        // The session is read right after this call, which relies on getSession running the
        // handler on the calling thread.
        userPool.getCurrentUser().getSession(refreshHandler);

        if (refreshHandler.getSession() != null) {
            userSession = refreshHandler.getSession();
            Log.i(TAG, "refreshUserSignInState: Signed in with Cognito.");
            return true;
        } else {
            Log.i(TAG, "refreshUserSignInState: Not signed in with Cognito.");
            // Cleared so that getIdToken returns null while not signed in.
            userSession = null;
            return false;
        }
    }

    @Override
    public String getIdToken() {
        return userSession == null ? null : userSession.getIdToken().getJWTToken();
    }

    @Override
    public String getRefreshedIdToken() {
        // Check if we are signed in, and that the token is not expired.
        if (userSession != null && !userSession.isValid()) {
            // the token is expired, get a new one.
            final SessionRefreshHandler refreshHandler = new SessionRefreshHandler();
            userPool.getCurrentUser().getSession(refreshHandler);

            if (refreshHandler.getSession() != null) {
                userSession = refreshHandler.getSession();
            } else {
                // On failure the old, expired session is kept, so getIdToken still returns its
                // token.
                Log.e(TAG, "Could not refresh the Cognito User Pool Token.");
            }
        }

        return getIdToken();
    }

    @Override
    public void signOut() {
        // Local fields are cleared only when the pool has a current user to sign out.
        if (this.userPool != null && this.userPool.getCurrentUser() != null) {
            this.userPool.getCurrentUser().signOut();
            userSession = null;
            username = null;
            password = null;
        }
    }

    public CognitoUserPool getUserPool() {
        return userPool;
    }

    private String getPoolId() throws IllegalArgumentException {
        try {
            // optJsonObject gives null when the section is absent, and getString throws when the
            // key is absent; the catch below turns both into IllegalArgumentException.
            JSONObject mine = awsConfiguration.optJsonObject("CognitoUserPool");
            return mine.getString("PoolId");
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot find the PoolId from the AWSConfiguration file.", e);
        }
    }

    private String getAppClientId() throws IllegalArgumentException {
        try {
            JSONObject mine = awsConfiguration.optJsonObject("CognitoUserPool");
            return mine.getString("AppClientId");
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot find the CognitoUserPool AppClientId from the AWSConfiguration file.", e);
        }
    }

    private String getAppClientSecret() throws IllegalArgumentException {
        try {
            JSONObject mine = awsConfiguration.optJsonObject("CognitoUserPool");
            return mine.getString("AppClientSecret");
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot find the CognitoUserPool AppClientSecret from the AWSConfiguration file.", e);
        }
    }

    private String getRegion() throws IllegalArgumentException {
        try {
            JSONObject mine = awsConfiguration.optJsonObject("CognitoUserPool");
            return mine.getString("Region");
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot find the CognitoUserPool Region from the AWSConfiguration file.", e);
        }
    }

    /**
     * Uses the localized message when present and cuts it at the service marker. For example,
     * "User not found (Service: X)" becomes "User not found " with the trailing space kept. When
     * the localized message is null it falls back to getMessage, which may also be null.
     */
    private static String getErrorMessage(final Exception e) {
        String errorMessage = e.getLocalizedMessage();
        if (errorMessage == null) {
            errorMessage = e.getMessage();
        } else {
            final int markerIndex = errorMessage.indexOf(SERVICE_ERROR_MARKER);
            if (markerIndex != -1) {
                errorMessage = errorMessage.substring(0, markerIndex);
            }
        }
        return errorMessage;
    }

    static boolean isFullScreen() {
        return fullScreen;
    }

    static int getBackgroundColor() {
        return backgroundColor;
    }

    static String getFontFamily() {
        return fontFamily;
    }


    /**
     * 远程获取修改密码的url
     */
    final void fetchChangePasswordUrl() {
        ThreadPool.execute(new ChangePasswordUrlTask(this));
    }

    /**
     * 远程修改密码
     */
    void resetPassword(String newPassWord,String oldPassword,String phoneNumber){
        // The task is built with phone number, old password and new password, which is a different
        // order from this method's parameters.
        LoadingDialog.showLoadingIfHidden(context);
        ThreadPool.execute(new ChangePasswordTask(this,phoneNumber,oldPassword,newPassWord));
    }

    /**
     * 密碼修改成功
     */
    final void onPasswordChanged() {
        ToastUtils.showToast(context, activity.getString(R.string.password_change_success));
        final Intent intent = new Intent(context, MySignInActivity.class);
        // Opens the sign-in screen with page type 1, then finishes the current activity before
        // applying the transition animation.
        intent.putExtra("intent_page_type", 1);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    /**
     * Used by the refresh methods to capture a session silently. Any request for login details, an
     * MFA code or a challenge is only logged and never continued, so the session stays null in
     * those cases and on failure.
     */
    private static class SessionRefreshHandler implements AuthenticationHandler {

        private CognitoUserSession session = null;

        private CognitoUserSession getSession() {
            return session;
        }

        @Override
        public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
            session = userSession;
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation continuation, String UserId) {
            Log.d(TAG, "Can't refresh the session silently, due to authentication details needed.");
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            Log.wtf(TAG, "Refresh flow can not trigger request for MFA code.");
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            Log.wtf(TAG, "Refresh flow can not trigger request for authentication challenge.");
        }

        @Override
        public void onFailure(Exception exception) {
            Log.e(TAG, "Can't refresh session.", exception);
        }
    }

    public void clickRegisterButton(){
        // Any exception from the tap, for example when no sign-in view is bound yet, is printed
        // and otherwise ignored.
        try {
            signInView.getRegisterNewAccount().performClick();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
