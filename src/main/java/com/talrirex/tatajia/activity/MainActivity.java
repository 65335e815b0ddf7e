/*
 * Main screen that hosts two tab fragments and keeps the in-memory robot list robotInfos in step
 * with cloud and local sources. initData loads the stored identity and shows tab 0. It then queues
 * background work: the thing list, the contact list, the family chat unread count, and either a
 * state refresh or a session refresh depending on the place. Those tasks are handed this activity.
 * onEventMainThread switches on EventBean codes, edits robotInfos entries matched by JID or thing
 * name, and then pushes the list to the robot list fragment. A second back press within 2 seconds
 * resets app state and closes, and each resume after the first triggers an immediate scheduled
 * refresh.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.chat.model.ChatMessage;
import com.talrirex.tatajia.chatdb.ChatDao;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.concurrent.ThreadExecutor;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.configs.AppSettings;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.fragment.BaseFragment;
import com.talrirex.tatajia.fragment.MineFragment;
import com.talrirex.tatajia.fragment.RobotListFragment;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.model.ChatEventBean;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.model.awsInfo.BkDevices;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.protocol.UserRight;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.CrashUtils;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.RobotOrderManager;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.StatusBarConfig;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.http.RobotApi;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.view.MyRadioView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;

    /**
     * Slot 0 holds the robot list fragment and slot 1 the mine fragment; each is added under tag
     * "tag" plus its index, so it can be found again after recreation.
     */
    BaseFragment[] fragments;

    private MyRadioView robotRadio;
    MyRadioView mineRadio;

    /**
     * The tab currently checked; onClick moves the check from this one to the clicked tab.
     */
    private MyRadioView selectedRadio;

    private long lastBackPressTime = 0L;
    public static boolean exitTipShown = false;

    List<RobotInfo> robotList = new ArrayList<RobotInfo>();
    /**
     * The list that events edit in place and that refreshDevices hands to the robot list fragment.
     */
    List<RobotInfo> robotInfos = new ArrayList<RobotInfo>();

    /**
     * 0 means not yet measured; getStatusBarHeight then fills it in lazily.
     */
    private int statusBarHeight = 0;

    /**
     * Starts true so onUpdateCheck does its check only once per activity.
     */
    private boolean updateChecked = true;

    private final int msgConnectTimeout = 111;
    private final int msgRefreshDevices = 102;// 刷新注册设备列表
    private final int msgScheduledRefresh = 103;// 定时刷新状态
    // 消息队列
    Handler messageHandler;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public MainActivity() {
        // MainHandlerCallback handles the messages queued on messageHandler, such as the scheduled
        // refresh.
        messageHandler = new Handler(new MainHandlerCallback(this));
    }

    private void refreshRobotFragment() {
        // Does nothing until slot 0 exists and holds a RobotListFragment, so events that arrive
        // before the tab is built only change robotInfos.
        if (fragments != null && fragments[0] != null && (fragments[0] instanceof RobotListFragment)) {
            ((RobotListFragment) fragments[0]).refresh();
            Logger.logInfo("更新状态", robotInfos.toString());
        }
    }

    void refreshDevices(boolean save) {
        // With save true, the stored order is applied to robotInfos before the list goes to the
        // fragment.
        if (save) {
            saveRobotList();
        }
        if (fragments != null && fragments[0] != null && (fragments[0] instanceof RobotListFragment)) {
            ((RobotListFragment) fragments[0]).setRobots(robotInfos);
        }
    }

    // **************处理EventBus传递过来的事件********************

    String identityId;
    String identityRegion;

    /**
     * Runs on the main thread for each EventBean posted on EventBus, since usesEventBus returns
     * true; each branch matches one code.
     */
    public void onEventMainThread(EventBean event) {
        if (2003 == event.getWhat()) {
            // 调用退出接口
            resetAppState();
            // After state is reset, the sign-in screen opens with page type 1 and this screen
            // closes.
            Intent intent = new Intent(MainActivity.this, MySignInActivity.class);
            intent.putExtra("intent_page_type", 1);
            startActivity(intent);
            closeActivity();
        } else if (event.getWhat() == 8123) {
            // Drops any pending device-list refresh message.
            messageHandler.removeMessages(msgRefreshDevices);// 取消AWS刷新
        } else if (2005 == event.getWhat()) {
            // Re-sends the current list to the fragment without re-applying the stored order.
            refreshDevices(false);
        } else if (2016 == event.getWhat()) {
            // 收到更新头像的通知，设置内存
            Bundle bundle = event.getBundle();
            String robotJid = bundle.getString("intent_str");
            for (RobotInfo info : robotInfos) {
                String token = info.getContact().getJID();
                // The JID is cut at its last "@" before the compare; for example, "abc@host"
                // becomes "abc" and "a@b@c" becomes "a@b". There is no break, so every entry that
                // matches gets both avatars.
                if (token.contains("@")) {
                    token = token.substring(0, token.lastIndexOf("@"));
                }
                if (token.equals(robotJid)) {
                    info.setSmallAvatar(bundle.getByteArray("smallBytes"));
                    info.setBigAvatar(bundle.getByteArray("bigBytes"));
                }
            }
            refreshRobotFragment();
        } else if (2101 == event.getWhat()) {
            String jid = event.getBundle().getString("intent_str");
            String nickName = event.getBundle().getString("intent_str2");
            for (RobotInfo robotInfo : robotInfos) {
                // Full JID equality; only the first match is renamed.
                if (robotInfo.getContact().getJID().equals(jid)) {
                    robotInfo.getContact().setmNickName(nickName);
                    refreshRobotFragment();
                    break;
                }
            }
        } else if (2103 == event.getWhat() || 8102 == event.getWhat() || 8106 == event.getWhat()) {
            try {
                // A non-String object leaves the name empty. A non-empty name lets
                // updateRobotStatus stop that robot's animation once it reports online.
                awsDeviceName = event.getObj() instanceof String ? (String) event.getObj() : "";
            } catch (Exception e) {
                Logger.logInfo("获取obj出错", e.getMessage());
            }
            fetchDeviceList("更新设备列表,isAWSRobot", 5);
        } else if (8101 == event.getWhat()) {
            // The list is reloaded, then the shared JID is broadcast as both extras;
            // onActionReceived shows the add dialog only on the screen in front.
            fetchDeviceList("接收到分享设备的通知，更新设备列表", 5);
            String shareJid = (String) event.getObj();
            // 发送广播 显示注册对话框
            Intent intent = new Intent("com_yugong_ikohs_robot_add");
            intent.putExtra("intent_str", shareJid);
            intent.putExtra("intent_str2", shareJid);
            activity.sendBroadcast(intent);

        } else if (2011 == event.getWhat()) {
            AppVersionBean appVersion = (AppVersionBean) event.getObj();
            // A newer published version code is stored on TApplication and marks the mine tab with
            // a count of 1.
            if (appVersion.getLatestVersion() > AppVersion.getVersionCode(activity)) {
                TApplication.setAppVersion(appVersion);
                mineRadio.setNum(1);
            }
        } else if (AppSettings.requestCode == event.getWhat()) {
            AwsRobotStatus robotStatus = (AwsRobotStatus) event.getObj();
            for (RobotInfo robotInfo : robotInfos) {
                String RobotJid = robotInfo.getThing_Name();
                // Thing names are compared ignoring case and only the first match is updated.
                // Contact status becomes 500 when the robot is online and 100 otherwise, and the
                // fragment refreshes even when nothing matched.
                if (robotStatus.getThing_Name().equalsIgnoreCase(RobotJid)) {
                    Logger.logInfo("更新设备状态", RobotJid + ":  " + JsonUtils.getGson().toJson(robotStatus));
                    robotInfo.getmRobotStatus().setRobotStatus(robotStatus.getWorking_status());
                    RobotUtils.updateRobotStatus(robotInfo, robotStatus);
                    robotInfo.getContact().setStatus(robotStatus.isOnline() ? 500 : 100);
                    break;
                }
            }
            refreshRobotFragment();
        } else if (8108 == event.getWhat()) {
            updateRobotStatus((AwsRobotStatus) event.getObj());
        } else if (event.getWhat() == 8119) {
            Bundle bundle = event.getBundle();
            int status = bundle.getInt("intent_id");
            // The JID defaults to "", so a missing extra matches no robot unless a thing name is
            // empty.
            String jid = bundle.getString("intent_str", "");
            for (RobotInfo robotInfo : robotInfos) {
                String RobotJid = robotInfo.getThing_Name();
                if (jid.equalsIgnoreCase(RobotJid)) {
                    Logger.logInfo("机器人通过控制界面shadow请求更新状态:", String.valueOf(status));
                    // Any status that RobotUtils counts as working is stored as the WORKING code,
                    // with the raw value kept as the path status; other values are stored as they
                    // are.
                    if (RobotUtils.isWorkingStatus(status)) {
                        robotInfo.getmRobotStatus().setRobotStatus(RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code);
                        robotInfo.getmRobotStatus().setRobotPathStatus(status);
                    } else {
                        robotInfo.getmRobotStatus().setRobotStatus(status);
                    }
                    break;
                }
            }
            refreshRobotFragment();
        }
    }

    /**
     * Builds a fresh RobotStatus and replaces the old one, so only the fields set here survive.
     * There is no break, so every entry with a matching thing name is updated. Entries with a null
     * thing name are skipped. The admin flag can only raise the user right, never lower it, and
     * the sub type is only overwritten when it is non-empty.
     */
    private void updateRobotStatus(AwsRobotStatus robotStatus) {
        for (RobotInfo robotInfo : robotInfos) {
            String RobotThingName = robotInfo.getThing_Name();
            if (RobotThingName == null || robotStatus.getThing_Name() == null) {
                continue;
            }
            if (RobotThingName.equalsIgnoreCase(robotStatus.getThing_Name())) {
                RobotStatus convertedStatus = new RobotStatus();
                convertedStatus.setRobotPower(robotStatus.getBattery_level());
                if (RobotUtils.isWorkingStatus(robotStatus.getWorking_status())) {
                    convertedStatus.setRobotStatus(RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code);
                    convertedStatus.setRobotPathStatus(robotStatus.getWorking_status());
                } else {
                    convertedStatus.setRobotStatus(robotStatus.getWorking_status());
                }
                convertedStatus.setRobotError(robotStatus.getError_info());
                convertedStatus.setHasWaterTank(robotStatus.isHasWaterTank());
                if (robotStatus.isOnline()) {
                    robotInfo.getContact().setStatus(500);
                    // Clearing awsDeviceName after the first online report makes this animation
                    // change happen once per event.
                    if (robotInfo.getThing_Name().equalsIgnoreCase(awsDeviceName)) {
                        robotInfo.setDisplayAnim(false);
                        awsDeviceName = "";
                    }
                } else {
                    robotInfo.getContact().setStatus(100);
                }
                if (robotStatus.isAdmin()) {
                    robotInfo.setUserRight(UserRight.CTL_ADMIN.ordinal());
                }
                robotInfo.setContinue_clean(robotStatus.isContinue_clean());
                String subType = robotStatus.getSub_type();
                if (!TextUtils.isEmpty(subType)) {
                    robotInfo.setSub_type(subType);
                }
                robotInfo.setmRobotStatus(convertedStatus);
            }
        }
        refreshRobotFragment();
    }

    List<BkDevices> bkDevices = new ArrayList<BkDevices>();

    /**
     * 从AWS获取所有设备
     */
    void fetchDeviceList(String info, int reConnCount) {
        // ThingListCallback runs on ThreadPool with a log label and a retry count; callers here
        // pass 5.
        ThreadPool.execute(new ThingListCallback(this, info, reConnCount));
    }

    /**
     * 刷新AWS状态
     */
    private void fetchAwsRobots() {
        ThreadPool.execute(new RefreshRunnable(this));
    }

    /**
     * An empty string means no device is waiting to come online.
     */
    String awsDeviceName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_main;
    }

    @Override
    protected void initViews() {

        robotRadio = (MyRadioView) findViewById(R.id.main_radio_robot);
        mineRadio = (MyRadioView) findViewById(R.id.main_radio_mine);
    }

    /**
     * Counts resumes; the first comes right after onCreate, where initData has already started the
     * loads.
     */
    private int resumeCount = 0;

    @Override
    protected void initData() {
        // 初始化管理类
        IotManager.getInstance();
        Logger.logInfo("MainActivity创建各种AWS客户端是否成功，", "-----");

        // Set in onCreate, so it already applies to the first onStart.
        setNeedReconnect(true);
        // 设置沉浸状态栏
        StatusBarConfig.StatusBarInfo statusBarInfo = statusBarConfig.getConfig();
        // statusBarConfig was set in BaseActivity.onCreate before initData; this holds only while
        // isStatusBarEnabled stays true.
        statusBarHeight = statusBarInfo.getStatusBarHeight();
        statusBarConfig.setBackgroundColor(R.color.colorPrimaryDarkTrans);
        statusBarConfig.setDarkIcons(false);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Pads the content on the right and bottom by the navigation bar size, so views are
            // not drawn under it.
            content.setPadding(0, 0, statusBarInfo.getNavBarWidth(), statusBarInfo.getNavBarHeight());
        }

        // On API 19 and later, the top background view is sized to the status bar height so it
        // fills the area behind the tinted bar.
        if (Build.VERSION.SDK_INT >= 19) {
            View v = findViewById(R.id.main_view_top_bg);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = statusBarHeight;
            v.setLayoutParams(params);
        }
        // 设置地点
        TApplication.setPlace(PlaceManager.getCurrentPlace(activity));
        EventBus.getDefault().post(new EventBean(2001));
        // 设置管理工具
        fragmentManager = getSupportFragmentManager();
        // 创建页面数组
        fragments = new BaseFragment[2];

        // After recreation the FragmentManager still holds the old fragments; reusing them by tag
        // stops showFragment from adding duplicates.
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = fragmentManager.findFragmentByTag("tag" + i);
            if (f != null && f instanceof BaseFragment) {
                fragments[i] = (BaseFragment) f;
            }
        }
        // identity
        loadIdentity();
        // Tab 0 is shown and its radio checked, so selectedRadio is non-null before any click.
        showFragment(0);
        selectedRadio = robotRadio;
        selectedRadio.setCheck(true);

        RobotOrderManager.getInstance().applyOrder(null, null);
        RobotApi.clearAppToken();
        CrashUtils.setUserId(RobotApi.getAppToken());

        fetchDeviceList("从MainActivity的init中获取AWS列表", 5);

        RobotUtils.deleteOldUpdateFiles(activity);

        loadRobotList();

        // 获取未读消息数量
        ChatDao.getInstance().open(activity, RobotApi.getAppToken());
        // ChatDao is opened for the current token before the unread count task is queued.
        fetchFamilyChat();

        // The place set earlier in initData decides between a state refresh and a CloudApi session
        // refresh.
        if (PlaceManager.isChinaPlace()) {
            fetchAwsRobots();
        } else {
            CloudApi.refreshSession();
        }
    }

    /**
     * 获取身份验证pool和id,用于和iot完成连接
     */
    private void loadIdentity() {
        IdentityInfo identityInfo = SpUtils.getInstance().getIdentityInfo();
        // Without stored identity info, identityId and identityRegion stay null.
        if (identityInfo != null) {
            Logger.logInfo("MianActivity_init", " identityPoolId  : " + identityInfo.getIdentityPoolId() + " identityId  : " + identityInfo.getIdentityId() + " endPoint  : " + identityInfo.getEndPoin() + " region  : " + identityInfo.getRegion());
            identityId = identityInfo.getIdentityId();
            identityRegion = identityInfo.getRegion();
        }
    }

    @Override
    protected void initListeners() {
        robotRadio.setOnClickListener(this);
        mineRadio.setOnClickListener(this);
    }

    /**
     * 切换页面
     *
     * @param position
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are created lazily. Only positions 0 and 1 exist, since the array has two
        // slots.
        if (fragments[position] == null) {
            switch (position) {
                case 0:
                    fragments[position] = new RobotListFragment();
                    break;
                case 1:
                    fragments[position] = new MineFragment();
                    break;
                default:
                    break;
            }
            transaction.setCustomAnimations(0, 0);
            // The tag matches the lookup in initData.
            transaction.add(R.id.content_frame, fragments[position], "tag" + position);
        }
        transaction.show(fragments[position]);
        // Hides every other fragment that exists, so exactly one tab is visible.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && position != i) {
                transaction.hide(fragments[i]);
            }
        }
        // Unlike commit, this does not throw if called after state is saved, but the change can be
        // lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
    }

    // ****************** 物理按键处理 *******************

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press at t shows the toast and consumes the key. A second press at t+1500
            // resets state, closes, and falls through to super. A press at t+2500 shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToastRes(this, R.string.toast_double_click_exit);
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                resetAppState();
                closeActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_radio_robot:
                // 机器人标签
                MyRadioView robotRadio = (MyRadioView) v;
                // Clicking the tab that is already checked does nothing.
                if (!robotRadio.checked) {
                    selectedRadio.setCheck(false);
                    selectedRadio = robotRadio;
                    selectedRadio.setCheck(true);
                    // fragments.length - 2 is index 0, the robot list; the mine branch uses length
                    // - 1, index 1.
                    showFragment(fragments.length - 2);
                }
                break;
            case R.id.main_radio_mine:
                // 我的标签
                MyRadioView mineRadio = (MyRadioView) v;
                if (!mineRadio.checked) {
                    selectedRadio.setCheck(false);
                    selectedRadio = mineRadio;
                    selectedRadio.setCheck(true);
                    showFragment(fragments.length - 1);
                }
                break;
        }

    }

    @Override
    public void onUpdateCheck() {
        if (updateChecked) {
            updateChecked = false;
            // Shows the mine-tab badge if a newer version was already stored on TApplication.
            if (TApplication.getAppVersion() != null && TApplication.getAppVersion().getLatestVersion() > AppVersion.getVersionCode(activity)) {
                mineRadio.setNum(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all pending messages and callbacks, so MainHandlerCallback does not run after
        // destroy.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to each created fragment.
        for (Fragment f : fragments) {
            if (f != null) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public int getStatusBarHeight() {
        // Falls back to CommonUtils when initData has not stored a height.
        if (statusBarHeight == 0) {
            statusBarHeight = CommonUtils.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Skipped while reconnecting and on the first resume. Otherwise a refresh message is sent
        // at once, replacing any pending one.
        if (!reconnecting) {
            if (resumeCount != 1) {//第一次resume不刷新
                scheduleRefresh(false);
            }
        }
    }

    final void scheduleRefresh(boolean delayed) {
        // Removing first keeps at most one scheduled refresh pending. The delayed form waits 5 *
        // 60000 = 300000 ms, five minutes.
        messageHandler.removeMessages(msgScheduledRefresh);
        if (delayed) {
            messageHandler.sendEmptyMessageDelayed(msgScheduledRefresh, 5 * 60000);
        } else {
            messageHandler.sendEmptyMessage(msgScheduledRefresh);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadRobotList() {
        String token = RobotApi.getAppToken();
        // The contact list task runs on DeviceListLoader with the current token.
        DeviceListLoader.getInstance().execute(new ContactListTask(this, token));
    }

    /**
     * 应用设备排序
     */
    final void saveRobotList() {
        // Reorders robotInfos in place using the order stored for the current token.
        RobotOrderManager.getInstance().applyOrder(RobotApi.getAppToken(), robotInfos);
    }

    // ****************** 处理家庭相关 ********************

    /**
     * 获取聊天未读信息
     */
    private void fetchFamilyChat() {
        // The unread count is fetched on ThreadExecutor.
        ThreadExecutor.getInstance().execute(new FamilyCountTask(this));
    }

    /**
     * 接收到新消息，或者当前聊天中有消息被读取
     *
     * @param event
     */
    public void onEventMainThread(ChatEventBean event) {
        if (2201 == event.getWhat()) {
            ChatMessage message = (ChatMessage) event.getObj();
            // Only a new message in the family chat, whose id is this fixed string, triggers a
            // recount.
            if ("11111111111@family".equals(message.getJid())) {
                fetchFamilyChat();
            }
        } else if (2202 == event.getWhat()) {
            Object targetJid = event.getObj();
            // Likewise, a read receipt for the family chat triggers a recount.
            if ("11111111111@family".equals(targetJid)) {
                fetchFamilyChat();
            }
        }

    }
}
