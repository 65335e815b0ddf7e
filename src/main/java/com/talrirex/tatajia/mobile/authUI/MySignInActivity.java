/*
 * Shows the sign-in screen in one of several variants picked by the intent_page_type extra,
 * prepares a region-specific AWS session, then signs in automatically or waits for manual sign-in.
 * initData first runs readIntentExtras, which picks the variant, fills place text, builds an
 * AWSConfiguration from the place number's region, replaces the default AppSession and disposes
 * the SignInManager; only then does it pick the auto or manual path and fetch a SignInManager.
 * Switching variants starts this activity again with another page type. Event bus messages 8107
 * and 8122 lead on to MainActivity or close the screen.
 */
package com.talrirex.tatajia.mobile.authUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.login.SelectPlaceActivity;
import com.talrirex.tatajia.activity.mine.ProtocolActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.auth.IdentityProvider;
import com.talrirex.tatajia.mobile.auth.StartupAuthErrorDetails;
import com.talrirex.tatajia.mobile.auth.StartupAuthResult;
import com.talrirex.tatajia.mobile.auth.StartupAuthResultHandler;
import com.talrirex.tatajia.mobile.auth.signin.ProviderAuthException;
import com.talrirex.tatajia.mobile.auth.signin.SignInManager;
import com.talrirex.tatajia.mobile.auth.signin.SignInProviderResultHandler;
import com.talrirex.tatajia.mobile.userpools.CognitoUserPoolProvider;
import com.talrirex.tatajia.mobile.userpools.NoSpaceFilter;
import com.talrirex.tatajia.mobile.util.PhoneNumberUtils;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SignInUtil;
import com.talrirex.tatajia.utils.auth.IdentityFetcher;
import com.talrirex.tatajia.view.BottomToastView;
import com.talrirex.tatajia.view.dialog.MoreSelectDialog;

import java.lang.ref.WeakReference;

public class MySignInActivity extends BaseActivity implements View.OnClickListener, StartupAuthResultHandler {
    private static final String TAG = MySignInActivity.class.getSimpleName();

    private SignInManager signInManager;

    private TextView placeNumText;

    private AWSConfiguration awsConfiguration;

    private TextView placeNameText;

    private TextView verifyCodeButton;

    private TextView loginText;

    private TextView forgetPasswordText;

    private TextView phoneEdit;

    private TextView passwordEdit;

    /**
     * Overwritten in readIntentExtras, where a missing extra reads as 0; 2 is the login variant, 3
     * forgot password, anything else the register variant.
     */
    private int pageType = 1;

    private BottomToastView toastView;

    private MoreSelectDialog moreSelectDialog;

    private View forgetPasswordView;

    private TextView nextPageText;

    private View registerNewAccountView;

    /**
     * Set only by fillPlaceInfo, when a saved place, login name and password all exist; initData
     * then takes the automatic path instead of manual sign-in.
     */
    private boolean autoSignIn = false;

    /**
     * When true, the next-page button opens the more-select dialog instead of switching to page
     * type 2.
     */
    private boolean hasSavedAccount = false;

    /**
     * A single filter instance, shared by the phone and password fields in initViews.
     */
    private InputFilter inputFilter = new NoSpaceFilter(this);

    /**
     * Receives the result of resumeSession. A signed-in result completes the session and fetches
     * the identity; otherwise a failed credential refresh is logged and the interactive login
     * starts.
     */
    @Override
    public void onComplete(StartupAuthResult result) {
        AppSession identityManager = result.getAppSession();
        if (result.isUserSignedIn()) {
            identityManager.onSignInComplete();
            Logger.logVerbose("登陆", "onComplete");
            new IdentityFetcher().fetchIdentity();
        } else {
            StartupAuthErrorDetails errorDetails = result.getErrorDetails();
            // Only a refresh failure is logged; any other cause goes straight to signIn without a
            // log entry.
            if (errorDetails.hasRefreshError()) {
                ProviderAuthException exc = errorDetails.getRefreshException();
                Logger.logError(TAG, String.format("Credentials for Previously signed-in provider %s could not be refreshed.", exc.getProvider().getDisplayName()),
                        exc);
            }
            signIn(identityManager);
        }
    }

    private void signIn(AppSession identityManager) {
        WeakReference<MySignInActivity> wr = new WeakReference<>(this);
        // SignInCallbackAdapter refuses back navigation, so on this path onBackPressed only
        // finishes the screen.
        identityManager.login(this, new SignInCallbackAdapter(this));
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // The moreSelect_* ids are not wired in initListeners; the dialog built below is given
        // this activity as its listener argument.
        switch (view.getId()) {
            // 地点选择
            case R.id.login_rl_choose_place:
                Logger.logInfo("开启选择界面：", "");

                intent = new Intent(this, SelectPlaceActivity.class);
                // Passes the current variant on so the place screen knows which page opened it.
                intent.putExtra("intent_page_type", pageType);
                startActivity(intent);
                break;
            case R.id.btn_next_page_txt:
                // Page 2 goes back to page 1; page 3 or a saved account opens the dialog; any
                // other page, such as 1 with no saved account, moves to page 2.
                if (pageType == 2) {
                    intent = new Intent(activity, MySignInActivity.class);
                    intent.putExtra("intent_page_type", 1);
                    startActivity(intent);
                    // 关闭当前界面
                    finish();
                    overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                } else if (pageType == 3 || hasSavedAccount) {
                    // Created on the first click and reused, so later clicks show the same dialog.
                    if (moreSelectDialog == null) {
                        moreSelectDialog = new MoreSelectDialog(activity, getString(R.string.commLogin_txt_change),
                                getString(R.string.commLogin_txt_register), this);
                    }
                    moreSelectDialog.show();
                } else {
                    intent = new Intent(activity, MySignInActivity.class);
                    intent.putExtra("intent_page_type", 2);
                    startActivity(intent);
                    // 关闭当前界面
                    finish();
                    overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                break;
            case R.id.login_txt_forgetPas:
                intent = new Intent(this, MySignInActivity.class);
                intent.putExtra("intent_page_type", 3);
                startActivity(intent);
                // 关闭当前界面
                finish();
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
            case R.id.moreSelect_txt_first:
                // Unlike the other switches this one does not finish the current screen, so it
                // stays underneath; page 0 also skips the saved-place prefill and with it auto
                // sign-in.
                intent = new Intent(this, MySignInActivity.class);
                intent.putExtra("intent_page_type", 0);
                startActivity(intent);
                break;
            case R.id.moreSelect_txt_second:
                // The protocol screen gets need_back set to true and replaces this one.
                intent = new Intent(activity, ProtocolActivity.class);
                intent.putExtra("need_back", true);
                startActivity(intent);
                // 关闭当前界面
                finish();
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
            default:
                break;
        }
    }

    private void checkMqttConnection() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initListeners() {
        // Only these three views get this listener here.
        findViewById(R.id.login_rl_choose_place).setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        nextPageText.setOnClickListener(this);
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {
        // Must run first. It sets autoSignIn and installs the region's default AppSession
        // used below.
        readIntentExtras();

        // Example: a saved account with place number "+86" runs the cached-credential task on the
        // thread pool; any other number, such as "+65", resumes the session with this activity as
        // handler, so onComplete follows. The comparison trims the text and ignores case.
        if (autoSignIn) {
            AppSession app = AppSession.getDefault();
            Logger.logInfo("自动登陆：", "-----");
            if(placeNumText.getText().toString().trim().equalsIgnoreCase("+86")){
                signInWithCachedCredentials();
            } else {
                app.resumeSession(this, this);
            }
            signInManager = SignInManager.getInstance(this);
        } else {
            // Manual path: ManualSignInCallbackAdapter allows back navigation, unlike the adapter
            // used after a failed resume.
            AppSession.getDefault().prepareSignIn(this, new ManualSignInCallbackAdapter(this));
            signInManager = SignInManager.getInstance(this);
        }

        // When null, no provider results handler is installed and only a log entry records it.
        if (signInManager == null) {
            Logger.logInfo("登陆管理器为null", "");
            Logger.logVerbose(TAG,
                    "Invoke SignInActivity.startSignInActivity() method to create the SignInManager.");
        } else {
            // Routes provider results through SignInManagerCallback to the manager's result
            // handler.
            signInManager.setProviderResultsHandler(this, new SignInManagerCallback());
        }
    }

    /**
     * 读取跳转过来的相关参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        PlaceBean bean = (PlaceBean) intent.getParcelableExtra("intent_bean");
        // A plain start(context) passes no extra, so this reads 0: the register variant without
        // the saved-place prefill.
        pageType = intent.getIntExtra("intent_page_type", 0);
        if (null != bean) {
            // A passed place sets the text that configureAws reads below to pick the region.
            placeNumText.setText(bean.getPlace_num());
            placeNameText.setText(bean.getPlace_name());
        }

        if (pageType == 2) {
            showLoginMode();
        } else if (pageType == 3) {
            showForgetPasswordMode();
        } else {
            showRegisterMode();
            // Page 1, or any value other than 0, 2 and 3, prefills the saved place, and
            // fillPlaceInfo does so only when no bean was passed.
            if (pageType != 0) {
                fillPlaceInfo(bean);
            }
        }

        // Must follow the place text updates above, because the region comes from placeNumText.
        configureAws();

        // Runs after the new AppSession is installed and before initData calls
        // SignInManager.getInstance.
        SignInManager.dispose();
    }

    private void fillPlaceInfo(PlaceBean bean) {
        // Example: a saved place name and number plus a login name set hasSavedAccount and switch
        // the button text to more; a non-empty saved password as well also sets autoSignIn. Empty
        // values are still written into the text views.
        if (null == bean) {
            // 填充地区编号和名称
            PlaceBean place = PlaceManager.getCurrentPlace(this);
            String name = place.getPlace_name();
            String num = place.getPlace_num();
            String username = PlaceManager.getLoginName();
            String password = PlaceManager.getPassword();
            placeNumText.setText(num);
            placeNameText.setText(name);
            phoneEdit.setText(username);
            passwordEdit.setText(password);

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(username)) {
                hasSavedAccount = true;
                nextPageText.setText(R.string.commLogin_txt_more);

                if (!TextUtils.isEmpty(password)) {
                    autoSignIn = true;
                    // Runs before configureAws replaces the default AppSession.
                    SignInUtil.prepareAutoSignIn(this);
                }
            }
        }
    }

    private void showForgetPasswordMode() {
        forgetPasswordView.setVisibility(View.VISIBLE);
        forgetPasswordText.setVisibility(View.GONE);
        loginText.setVisibility(View.GONE);
        registerNewAccountView.setVisibility(View.GONE);

        // Matches the pageType 3 branch in onClick, which opens the dialog.
        nextPageText.setText(R.string.commLogin_txt_more);
    }

    private void showRegisterMode() {
        forgetPasswordView.setVisibility(View.GONE);
        registerNewAccountView.setVisibility(View.GONE);

        loginText.setVisibility(View.VISIBLE);
        forgetPasswordText.setVisibility(View.VISIBLE);

        // fillPlaceInfo may replace this text with the more label when a saved account exists.
        nextPageText.setText(R.string.commLogin_txt_register);
    }

    private void showLoginMode() {
        registerNewAccountView.setVisibility(View.VISIBLE);

        forgetPasswordView.setVisibility(View.GONE);
        forgetPasswordText.setVisibility(View.GONE);
        loginText.setVisibility(View.GONE);

        // On this variant the next-page button leads back to page 1.
        nextPageText.setText(R.string.splash_str_login);
    }

    /**
     * 按区域预处理AWS的相关配置
     */
    private void configureAws() {
        // The region comes from the place number; ap-southeast-1 and eu-central-1, compared
        // without case, each load their own raw config, and every other region string loads the
        // east file.
        String location = PhoneNumberUtils.getRegion(placeNumText.getText().toString());
        Logger.logInfo("需要登录的区域：", location);
        if (location.equalsIgnoreCase("ap-southeast-1")) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_southeast);

        } else if (location.equalsIgnoreCase("eu-central-1")) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_central);

        } else {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_east);

        }
        // The previous default session is destroyed before the one for this region is installed,
        // and the new one gets the Cognito user pool provider registered.
        if (null != AppSession.getDefault()) {
            AppSession.getDefault().destroy();
        }
        AppSession.setDefault(new AppSession(getApplicationContext(), awsConfiguration));
        AppSession.getDefault().addSignInProvider(CognitoUserPoolProvider.class);
    }

    @Override
    protected void initViews() {
        // Binds the view fields that readIntentExtras, fillPlaceInfo and the mode methods write
        // to.
        placeNumText = (TextView) findViewById(R.id.login_txt_placeNum);
        placeNameText = (TextView) findViewById(R.id.login_txt_place);

        verifyCodeButton = (TextView) findViewById(R.id.get_verity_code_btn);

        loginText = (TextView) findViewById(R.id.login_txt_login);
        forgetPasswordText = (TextView) findViewById(R.id.login_txt_forgetPas);

        phoneEdit = (TextView) findViewById(R.id.login_edit_phone);
        passwordEdit = (TextView) findViewById(R.id.login_edit_password);

        // Passwords are capped at 16 characters and the phone or account at 63. The same
        // NoSpaceFilter instance runs first on both.
        passwordEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});
        phoneEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(63)});

        toastView = (BottomToastView) findViewById(R.id.login_toast_view);

        registerNewAccountView = findViewById(R.id.register_new_account);
        forgetPasswordView = findViewById(R.id.forget_password_view);
        nextPageText = (TextView) findViewById(R.id.btn_next_page_txt);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards so the sign-in provider that asked for permissions gets the result; relies on
        // initData having set signInManager.
        signInManager.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same precondition as onRequestPermissionsResult; activity results go to the
        // SignInManager.
        signInManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super and SignInManager.dispose run only when the current result handler allows back, as
        // ManualSignInCallbackAdapter does; finish() runs in every case.
        if (signInManager != null
                && signInManager.getResultHandler() != null
                && signInManager.getResultHandler().isBackAllowed(this)) {
            super.onBackPressed();
            SignInManager.dispose();
        }
        finish();
    }

    /**
     * Puts the background color (dark gray when unset), font family, full-screen flag and the
     * whole serializable configuration into the intent; any exception while starting is logged,
     * not thrown.
     */
    public static void start(final Context parentContext, final AuthUIConfiguration configuration) {
        try {
            Intent startIntent = new Intent(parentContext, MySignInActivity.class);
            startIntent.putExtra(AuthUIConfiguration.KEY_SIGN_IN_BACKGROUND_COLOR, configuration.getBackgroundColor(
                    Color.DKGRAY));
            startIntent.putExtra(AuthUIConfiguration.KEY_FONT_FAMILY, configuration.getFontFamily());
            startIntent.putExtra(AuthUIConfiguration.KEY_FULL_SCREEN_BACKGROUND_COLOR, configuration
                    .isFullScreenBackground());
            startIntent.putExtra("com.amazonaws.mobile.auth.ui.configurationkey", configuration);
            parentContext.startActivity(startIntent);
        } catch (Exception exception) {
            Logger.logThrowable(TAG,
                    "Cannot start the SignInActivity. Check the context and the configuration object passed in.",
                    exception);
        }
    }

    /**
     * Starts with no extras, so the screen opens as page type 0.
     */
    public static void start(final Context parentContext) {
        try {
            Intent startIntent = new Intent(parentContext, MySignInActivity.class);
            parentContext.startActivity(startIntent);
        } catch (Exception exception) {
            Logger.logThrowable(TAG, "Cannot start the SignInActivity. Check the context passed in.",
                    exception);
        }
    }

    public void onEventMainThread(EventBean bean) {
        if (isFinishing()) return; // a closed screen (e.g. left by a place choice) opens no second MainActivity
        // 8107 opens MainActivity with CLEAR_TOP and closes this screen; 8122 only closes it;
        // other codes are ignored.
        if (bean.getWhat() == 8107) {
            Logger.logInfo("跳转界面：", "");
            startActivity(new Intent(this, MainActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        } else if (bean.getWhat() == 8122) {
            Logger.logInfo("结束MySignInActivity", "");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logInfo("示例,销毁此页:", this.getClass().getSimpleName());
    }

    private void signInWithCachedCredentials() {
        // Runs the sign-in on ThreadPool rather than on the main thread.
        ThreadPool.execute(new CachedSignInTask(this));
    }

    private void runSignInTask(String place) {
        ThreadPool.execute(new CachedSignInTask(this));
    }

    /**
     * Each callback forwards to whatever result handler the SignInManager holds at call time,
     * passing this activity.
     */
    private class SignInManagerCallback implements SignInProviderResultHandler {
        @Override
        public void onUserSignedIn(final IdentityProvider provider) {
            signInManager.getResultHandler().onSignInSucceeded(MySignInActivity.this, provider);
        }

        @Override
        public void onUserSignedOut(final IdentityProvider provider) {
            signInManager.getResultHandler().onUserSignedOut(MySignInActivity.this, provider);
        }

        @Override
        public void onSignInError(final IdentityProvider provider, final Exception ex) {
            signInManager.getResultHandler().onSignInError(MySignInActivity.this, provider, ex);
        }
    }


}
