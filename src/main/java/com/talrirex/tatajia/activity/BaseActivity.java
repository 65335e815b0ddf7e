/*
 * Shared base for the app's screens. onCreate runs a fixed template: it records this class as the
 * one on screen, sets the layout from getLayoutId and finds the title view. It then tints the
 * status bar, calls initViews, initData and initListeners, optionally registers with EventBus, and
 * registers a broadcast receiver. The static currentClassName is rewritten on every create and
 * resume, so broadcast handling can tell whether this instance's class is the one in front.
 * Lifecycle hooks time pauses to flag stale data, can send a keep-alive and arm a 3-second timeout
 * message on resume, and can queue an identity request on start when the stored token has expired.
 * Touches outside all registered EditTexts hide the keyboard, and finish always goes through
 * closeActivity.
 */
package com.talrirex.tatajia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.MessageDispatcher;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.StatusBarConfig;
import com.talrirex.tatajia.utils.StatusBarHelper;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.view.TitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity的基类
 *
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Static and shared by every BaseActivity, so the last screen created or resumed wins;
     * onActionReceived compares it with activityClass.
     */
    public static String currentClassName;
    // 最近一次onPause的时间
    private static long lastPauseTime = 0L;

    public final Activity activity = this;
    public TitleView titleView;
    private boolean keepTitle = true;
    private boolean showBackButton = true;

    protected BroadcastReceiver actionReceiver;// 全局广播
    protected IntentFilter signalFilter = new IntentFilter();// 呼叫信号过滤
    protected IntentFilter actionFilter = new IntentFilter();// 活动信号过滤

    protected StatusBarConfig statusBarConfig;
    /**
     * Holds the runtime subclass, so the comparison with currentClassName is per concrete screen
     * class; two open instances of the same class both count as current.
     */
    private final Class<? extends Activity> activityClass = this.getClass(); // 判断是否当前显示的activity

    /**
     * When the list is empty, only the focused view decides whether a touch hides the keyboard.
     */
    protected List<EditText> editTexts = new ArrayList<EditText>();// 在这个listener里加入所有EditText，当TouchEvent处理和EditText不相关时，释放焦点并收起键盘

    /**
     * Recomputed on each resume; see the example in onResume.
     */
    protected boolean needsRefresh = false;
    /**
     * Set by closeActivity and again in onDestroy, so it is also true after a destroy that did not
     * go through finish.
     */
    public boolean finishing = false;
    public boolean resumed = false;

    private boolean reconnectOnStart = false;//是否在start的时候检查mqtt连接
    public boolean reconnecting = false;//重连中
    boolean handlerEnabled = false;// onResume时是否检测mqtt连接超时
    /**
     * The what-code of the timeout message; it only has meaning on timeoutHandler.
     */
    private final int msgConnectTimeOut = 112;
    private Handler timeoutHandler;

    public BaseActivity() {
        // Created in the constructor, so the Handler binds to the looper of the thread that
        // instantiates the activity; MqttReconnectCallback receives this activity.
        timeoutHandler = new Handler(new MqttReconnectCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("className", this.getClass().getSimpleName());

        // Set already in onCreate, so resumed is true before the first onResume runs.
        resumed = true;
        currentClassName = activityClass.getName();
        // 页面来电广播
        signalFilter.addAction("com_yugong_ikohs_signalingMsgOffer");
        signalFilter.addAction("signalingMsgBye");
        // The layout must be set before any findViewById; titleView is null when the layout has no
        // R.id.view_title, which subclasses have to check.
        setContentView(getLayoutId());
        titleView = (TitleView) findViewById(R.id.view_title);
        // statusBarConfig stays null when a subclass returns false here, so subclasses that read
        // it must keep this enabled.
        if (isStatusBarEnabled()) {
            statusBarConfig = StatusBarHelper.tintStatusBar(this, R.color.colorPrimaryDark);
        }
        // Views first, then data, then listeners: initData may touch views, and listeners should
        // only fire once data is in place.
        initViews();

        initData();
        initListeners();

        // Registration comes after init so events never reach unbuilt views; onDestroy unregisters
        // under the same check, so usesEventBus must return a constant value.
        if (usesEventBus())
            EventBus.getDefault().register(this);
        registerActionReceiver();
    }

    /**
     * 注册EventBus接收消息，如果需要使用onEventMainThread，请返回true
     */
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * 是否启用状态栏设置，如需自定义状态栏请返回false
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    public abstract void onUpdateCheck();

    public abstract void onRefresh();

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // lastPauseTime is static and starts at 0, so the first resume in the process sets
        // needsRefresh to true. If any screen paused at t and this one resumes at t+61000, the
        // result is true; at t+30000 it is false.
        needsRefresh = System.currentTimeMillis() - lastPauseTime > 60000;
        currentClassName = activityClass.getName();
        // Only done after setHandlerEnabled(true). Any earlier timeout message is removed before a
        // new one is queued, so at most one is pending. If removeConnectTimeout does not run
        // within 3000 ms, the callback receives it.
        if (handlerEnabled) {
            IotManager.getInstance().sendKeepAlive();
            timeoutHandler.removeMessages(msgConnectTimeOut);
            timeoutHandler.sendEmptyMessageDelayed(msgConnectTimeOut, 3000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only when a subclass called setNeedReconnect(true) and SpUtils reports the token
        // expired; reconnecting is set before the request is queued.
        if (this.reconnectOnStart && SpUtils.getInstance().isTokenExpired()) {
            reconnecting = true;
            checkMqttConnection();
        }
    }


    public void setHandlerEnabled(boolean handlerEnabled) {
        this.handlerEnabled = handlerEnabled;
    }

    //重置MQTT连接超时状态
    public void removeConnectTimeout() {
        // Cancels the pending timeout armed in onResume.
        if (timeoutHandler != null) {
            Logger.logInfo("BaseActivity______", "mqtt链接正常，removeHandlerMessage");
            timeoutHandler.removeMessages(msgConnectTimeOut);
        }
    }

    /**
     * 重新连接Mqtt
     */
    private void checkMqttConnection() {
        // The identity request runs on ThreadPool, off the main thread.
        ThreadPool.execute(new IdentityRequestCallback(this));
    }

    /**
     * 设置是否重连
     *
     * @param reconnectOnStart
     */
    public void setNeedReconnect(boolean reconnectOnStart) {
        this.reconnectOnStart = reconnectOnStart;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Static, so the next resume of any BaseActivity measures against this pause.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (timeoutHandler != null && handlerEnabled) {
            Logger.logInfo("销毁消息：", "---");
            //移除消息
            timeoutHandler.removeMessages(msgConnectTimeOut);
        }
        // Pairs with registerActionReceiver in onCreate.
        unregisterReceiver(actionReceiver);
        MessageDispatcher.getInstance().unregister(this);

        finishing = true;
    }

    protected final void setTitleFlags(boolean keepTitle, boolean showBackButton) {
        this.keepTitle = keepTitle;
        this.showBackButton = showBackButton;
    }

    @Override
    public void finish() {
        // Goes through closeActivity and then sets the close animation. Broadcast-triggered closes
        // call closeActivity directly and skip this animation.
        closeActivity();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    public void closeActivity() {
        finishing = true;
        // The loading dialog and keyboard are dismissed before super.finish, while the window and
        // its focus still exist.
        LoadingDialog.dismissLoading();
        hideKeyboard();
        super.finish();
    }

    public void hideKeyboard() {
        // Best effort: any exception while hiding the keyboard is swallowed.
        try {
            if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses return false to turn off tap-outside keyboard hiding, as ChatBaseActivity does.
     */
    protected boolean isTouchHideEnabled() {
        return true;
    }

    /**
     * 点击空白处收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchHideEnabled()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // p becomes true only if every registered EditText reports the touch as outside; a
                // registered field that is not shown returns false and keeps p false. The
                // non-short-circuit & still checks every field.
                boolean p = true;
                for (int i = 0; i < editTexts.size(); i++) {
                    p = p & isTouchOutsideEditText(editTexts.get(i), ev);
                }
                View v = getCurrentFocus();
                if (p) {
                    // The focused view must itself be a shown EditText with the touch outside it.
                    // For example, with two registered fields and a tap inside the second, p is
                    // false and nothing is hidden.
                    if (isTouchOutsideEditText(v, ev)) {
                        hideKeyboard();
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v.isShown()) && (v instanceof EditText)) {
            Rect r = new Rect();
            // getGlobalVisibleRect and getRawX/getRawY both give screen coordinates, so they can
            // be compared directly.
            v.getGlobalVisibleRect(r);
            // 触控点不在文本框内
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    // ****************** 全局广播 *******************

    protected void registerActionReceiver() {
        // The filter is filled before the receiver is registered; subclasses that override
        // addFinishActions to add actions need to call super to keep these three.
        addFinishActions();
        actionReceiver = new ActivityReceiver(this);
        // On Android 13 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter);
        }
    }

    /**
     * 一次性处理所有广播任务！！！
     */
    protected void onActionReceived(Context context, Intent intent) {
        // The finish action closes every BaseActivity whose receiver is still registered.
        if (intent.getAction().equals("com_yugong_ikohs_act_finish")) {
            closeActivity();
        } else if (intent.getAction().equals("com_yugong_ikohs_login_conflict")) {
            // Only the screen in front shows the conflict dialog; all others close. For example,
            // with MainActivity under another screen, the top screen shows the dialog and
            // MainActivity finishes.
            if (currentClassName.equals(activityClass.getName())) {
                DialogUtils.showLoginConflictDialog(this);
            } else {
                closeActivity();
            }
        } else if (intent.getAction().equals("com_yugong_ikohs_robot_add")) {
            // Only the screen in front shows the add dialog; other screens ignore the action.
            if (currentClassName.equals(activityClass.getName())) {
                DialogUtils.showAddRobotDialog(this, intent.getStringExtra("intent_str"), intent.getStringExtra("intent_str2"));
            }

        }
    }

    protected void addFinishActions() {
        actionFilter.addAction("com_yugong_ikohs_act_finish");
        actionFilter.addAction("com_yugong_ikohs_login_conflict");
        actionFilter.addAction("com_yugong_ikohs_robot_add");
    }

    /**
     * 退出重置状态
     */
    protected void resetAppState() {
        // Marks the application not ready when it is a TApplication, then releases the IotManager
        // instance.
        if (getApplication() instanceof TApplication) {
            TApplication app = (TApplication) getApplication();
            app.setReady(false);
        }
        IotManager.releaseInstance(true);
    }

    /**
     * 管理员身份、设备在线且未设置不再提示时，连接设备
     *
     * @param robotInfo
     */
    public void checkRobot(RobotInfo robotInfo) {
        // connectRobot is called only for a non-null robot where the user is admin, "not show
        // again" is not set for its thing name, and its contact is not offline.
        if (robotInfo != null) {
            if (RobotUtils.isAdmin(robotInfo)) {
                boolean isNotShowAgain = SpUtils.getInstance().isNotShowAgain(robotInfo.getThing_Name());
                if (!isNotShowAgain && !RobotUtils.isOffline(robotInfo.getContact())) {
                    connectRobot(robotInfo);
                }
            }
        }
    }

    /**
     * 点击控制后不做任何有效检查，直接进入
     *
     * @param robotInfo
     */
    public void connectRobot(RobotInfo robotInfo) {
        // The version check runs on ThreadPool with the robot passed along.
        ThreadPool.execute(new VersionCheckCallback(this, robotInfo));
    }
}
