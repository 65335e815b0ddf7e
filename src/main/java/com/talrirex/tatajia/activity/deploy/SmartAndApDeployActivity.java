/*
 * Drives the final stage of adding a device over Wi-Fi, in one of two modes chosen by the
 * AP_WIFI_CONFIG extra. In AP mode it first checks that Wi-Fi is on and that scan results are
 * available (on Android M and later), then joins the robot's network from the scan list. In the
 * other mode a background ConfigTask runs a SmartConfigRequest and, on success, records the
 * robot's config URL. Progress lives in deployState: each step checks the state before acting and
 * changes it through updateProgress, which posts messages to handler for DeployHandlerCallback.
 * Later steps arrive as EventBus events and broadcasts matched by robotJid; these move state 4 to
 * success. onDestroy unregisters the receiver, cancels the task, clears handler messages and sets
 * state -2.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.DeployBean;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.model.awsInfo.ThingHandleInfo;
import com.talrirex.tatajia.smartconfig.ConfigRequestBase;
import com.talrirex.tatajia.smartconfig.ConfigResult;
import com.talrirex.tatajia.smartconfig.SmartConfigRequest;
import com.talrirex.tatajia.smartconfig.util.SsidResolver;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.WifiUtils;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.utils.http.ConfigQrBuilder;
import com.talrirex.tatajia.view.AutoSizeListView;
import com.talrirex.tatajia.view.DeployProgressBar;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

public class SmartAndApDeployActivity extends CloseActivity {
    /**
     * Request codes given to the Wi-Fi and location dialogs; onActivityResult matches them to
     * resume the right step.
     */
    private final int WIFI_ENABLE_REQUEST = 100; // 打开WiFi请求编码
    private final int WIFI_SCAN_REQUEST = 101; // 获取扫描结果请求编码
    private final int WIFI_SETTINGS_REQUEST = 102;
    /**
     * Handler message codes. The scan one is queued 1 s after a scan pass fails to reach the
     * robot. The tick one is first posted 100 ms after a start. The update one carries the start
     * and target progress in arg1 and arg2.
     */
    static final int MSG_SCAN_TIMEOUT = 200; // 扫描操作消息编码
    static final int MSG_PROGRESS_TICK = 201;
    static final int MSG_PROGRESS_UPDATE = 202;
    private final int CONFIG_TIMEOUT_SHORT = 50000;
    private final int CONFIG_TIMEOUT_MEDIUM = 90000;
    private final int CONFIG_TIMEOUT_LONG = 200000;
    int PROGRESS_INTERVAL = 1000;
    private String robotJid;
    TextView registerDeviceText;//"注册设备"
    private TextView findDevicesText;//"发现设备"
    IdentityInfo identityInfo;
    private TextView initDeviceText;//初始化设备
    WifiManager wifiManager;
    /**
     * Deploy step as set in this class: 0 not started, 1 searching, 2 robot reached, 4 back on the
     * user's network or adding the device, 5 succeeded, -1 failed, -2 destroyed. Most steps act
     * only in one specific state.
     */
    int deployState = 0;
    SmartDeployBean deployBean;
    /**
     * Time of the last state change; the start methods and updateProgress reset it.
     */
    long stateStartTime;
    private String reasonSeparator;
    DeployProgressBar progressBar;//进度条
    TextView progressText;//进度值
    private LoadingDialog waitDialog;
    private View hintLayout;
    /**
     * True for AP hotspot mode, read from the AP_WIFI_CONFIG extra; false selects SmartConfig
     * through ConfigTask.
     */
    boolean apWifiConfig;
    RelativeLayout.LayoutParams progressLayoutParams;
    int progressBarWidth;
    private View stateTwoLayout;
    private ImageView stateImage;
    private TextView stateText;
    private TextView overButton;
    private View stateOneLayout;
    private AutoSizeListView reasonList;
    /**
     * Set by event 2108 when the robot list already contains robotJid; event 2110 searches the
     * refreshed list only while this is false.
     */
    private boolean robotFound;
    private ConfigTask configTask;

    /**
     * Lists failure reasons from string resource ids, numbering them only when there are several.
     */
    private class ReasonAdapter extends BaseListAdapter<Integer> {
        public ReasonAdapter(Context context, List<Integer> lstData, int itemLayoutResID) {
            super(context, lstData, itemLayoutResID);
        }

        @Override
        public void bindView(int position, View v, Integer val) {
            // With three reasons the rows start with 1, 2 and 3, each followed by reasonSeparator
            // and the text; a single reason is shown without a number.
            if (getCount() > 1) {
                setText(v, R.id.reason_txt_item, String.valueOf(position + 1) + reasonSeparator + getString(val));
            } else {
                setText(v, R.id.reason_txt_item, getString(val));
            }
        }
    }

    @Override
    protected void addFinishActions() {
        super.addFinishActions();
        MainActivity.exitTipShown = true;
        EventBus.getDefault().post(new EventBean(2107));
    }

    /**
     * Built at field initialisation with this activity and registered in getLayoutId; onDestroy
     * unregisters it.
     */
    private BroadcastReceiver wifiReceiver = new WifiScanReceiver(this);
    private Button compatibleButton;
    private SsidResolver ssidResolver;
    String robotUrl;
    private TextView cancelText;
    /**
     * Sent as the payload of event 8106 once the device is added; it starts empty.
     */
    String pendingRobotId = "";
    LoadingDialog cancelDialog;
    private LinearLayout progressLayout;

    @Override
    protected int getLayoutId() {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Registered while the layout id is being requested, so wifiReceiver gets scan and
        // connectivity broadcasts from the start; the unregister in onDestroy balances it.
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
        return R.layout.a_deploy_simple_end2;
    }

    @Override
    protected void initViews() {
        progressText = (TextView) findViewById(R.id.deploySimple_txt_progress);
        // The progress text's layout params are kept so its left margin can follow the bar.
        progressLayoutParams = (RelativeLayout.LayoutParams) progressText.getLayoutParams();
        progressBar = (DeployProgressBar) findViewById(R.id.deploySimple_progress);
        stateOneLayout = findViewById(R.id.deploySimple_ll_state1);
        stateTwoLayout = findViewById(R.id.deploySimple_ll_state2);
        stateImage = (ImageView) findViewById(R.id.deploySimple_img_state);
        stateText = (TextView) findViewById(R.id.deploySimple_txt_state);
        overButton = (TextView) findViewById(R.id.deploySimple_btn_over);
        hintLayout = findViewById(R.id.deploySimple_ll_hint);
        reasonList = (AutoSizeListView) findViewById(R.id.deploySimple_lv_reason);
        ssidResolver = new SsidResolver(this);
        cancelText = (TextView) findViewById(R.id.deploySimple_txt_cancel);
        compatibleButton = (Button) findViewById(R.id.deploySimple_compatible_btn);
        progressLayout = (LinearLayout) findViewById(R.id.config_devices_progress);
        findDevicesText = (TextView) findViewById(R.id.find_devices);
        registerDeviceText = (TextView) findViewById(R.id.register_device);
        initDeviceText = (TextView) findViewById(R.id.init_device);
    }

    @Override
    protected void initData() {
        // Without extras there is no deploy bean to work on, so the screen closes at once.
        if ((getIntent() == null) || (getIntent().getExtras() == null)) {
            closeActivity();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        deployBean = bundle.getParcelable("intent_bean");
        robotJid = this.deployBean.robotJid;
        // Drops everything from the first slash, so "abc/xyz" becomes "abc", and later contains
        // checks compare only the bare id.
        if (robotJid.contains("/")) {
            robotJid = robotJid.substring(0, robotJid.indexOf("/"));
        }
        apWifiConfig = bundle.getBoolean("AP_WIFI_CONFIG", false);
        identityInfo = SpUtils.getInstance().getIdentityInfo();
        reasonSeparator = getString(R.string.reason_point);
        titleView.setTitle(R.string.title_sw_config3);
        // Cancel confirmation: the negative button has no listener, and the positive one closes
        // the screen through CloseButtonListener.
        cancelDialog = new LoadingDialog(activity)
                .setTitleText(getString(R.string.dialog_title_connect_cancel))
                .setNegativeButton(getString(R.string.cancel), (View.OnClickListener) null)
                .setPositiveButton(getString(R.string.ok), new CloseButtonListener(this));
        waitDialog = new LoadingDialog(activity);
        // Made non-cancelable because it hosts the Wi-Fi and location prompts.
        waitDialog.setCancelable(false);
        // The bar's width is the screen width minus 104 dp, and the text sits 36 dp in plus that
        // width times progress/100. On a 1080 px screen at 3x density the width is 1080 - 312 =
        // 768 px, so 0% puts the text at 108 px and 50% at 108 + 384 = 492 px.
        progressBarWidth = CommonUtils.getScreenWidth(activity) - CommonUtils.dp2px(activity, 104.0F);
        progressBar.setProgress(0);
        progressLayoutParams.leftMargin = CommonUtils.dp2px(activity, 36.0F)
                + progressBarWidth * progressBar.getProgress() / 100;
        progressText.setText(this.getString(R.string.percent_d, 0));
        progressText.setLayoutParams(progressLayoutParams);
        // AP mode first confirms Wi-Fi and scan access before joining the robot's hotspot;
        // SmartConfig mode shows the step list and starts the config task right away.
        if (apWifiConfig) {
            Logger.log("开始Ap热点模式配置", "yes");
            progressLayout.setVisibility(View.GONE);
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            checkWifiEnabled();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            startApConfig();
        }
    }

    private void startApConfig() {
        // The state check makes the start run only once. The tick is removed before it is
        // re-posted so only one tick chain runs, and nothing is posted once finishing.
        if (deployState == 0) {
            deployState = 1;
            stateStartTime = System.currentTimeMillis();
            handler.removeMessages(MSG_PROGRESS_TICK);
            if (!finishing) handler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, 100);
            runConfigTask();
        }
    }

    private void runConfigTask() {
        ConfigTask task = new ConfigTask();
        configTask = task;
        // The params are ssid, bssid, password and the request type "1", which runConfig parses as
        // an int.
        task.execute(new String[]{deployBean.ssid, deployBean.bssid, deployBean.pas, "1"});
    }

    /**
     * 检查WIFI是否打开
     */
    private void checkWifiEnabled() {
        // If Wi-Fi is off, the dialog asks the user to turn it on, and onActivityResult resumes
        // under WIFI_ENABLE_REQUEST.
        if (!wifiManager.isWifiEnabled()) {
            WifiUtils.showWifiDialog(this, waitDialog, WIFI_ENABLE_REQUEST);
        } else {
            checkScanResults();
        }
    }

    /**
     * 检查是否能获取到WiFi扫描结果
     **/
    private void checkScanResults() {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // On Android M and later, an empty scan list while WifiUtils.isLocationEnabled is false asks the
        // user for scan settings. A scan is still started so results can arrive later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (scanResults == null || scanResults.isEmpty()) && (!WifiUtils.isLocationEnabled(activity))) {
            // onActivityResult goes on to startScanConfig once location is on or scan results have
            // arrived.
            WifiUtils.showLocationDialog(this, waitDialog, WIFI_SCAN_REQUEST);
            wifiManager.startScan();
        } else {
            startScanConfig();
        }
    }


    private void startScanConfig() {
        // The same one-shot guard as startApConfig, but this one goes straight to the current scan
        // list.
        if (deployState == 0) {
            deployState = 1;
            stateStartTime = System.currentTimeMillis();
            handler.removeMessages(MSG_PROGRESS_TICK);
            if (!finishing) handler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, 100);
            onScanResults(wifiManager.getScanResults());
        }
    }

    void onScanResults(List<ScanResult> scanResults) {
        // Acts only while searching (state 1). Already being on the robot's Wi-Fi, or joining it
        // from the list, moves to state 2 at 25%; otherwise MSG_SCAN_TIMEOUT is queued for one
        // second later.
        if (deployState == 1) {
            if (RobotUtils.isConnectedToRobotWifi(activity)) {
                updateProgress(2, 25);
            } else if (WifiUtils.connectScanResults(scanResults, wifiManager, robotJid)) {
                updateProgress(2, 25);
            } else {
                if (!finishing) handler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, 1000);
            }
        }
    }

    final void bindNetwork() {
        // Runs only in state 2; the network from ConfigQrBuilder is handed to SimpleWifiConfigTask
        // on the thread pool, off the main thread.
        if (deployState == 2) {
            Network network = ConfigQrBuilder.getNetwork(activity);
            ThreadPool.execute(new SimpleWifiConfigTask(this, network));
        }
    }

    final void connectOwnWifi() {
        Logger.log("第三步", "连回自己的wifi");
        // Only the ssid, Wi-Fi type and password are copied into a fresh DeployBean for the
        // reconnect. The state then moves to 4, the state in which success events are accepted.
        DeployBean safeDeployBean = new DeployBean();
        safeDeployBean.ssid = deployBean.ssid;
        safeDeployBean.wifiType = deployBean.wifiType;
        safeDeployBean.pas = deployBean.pas;
        WifiUtils.connectDeployedNetwork(safeDeployBean, wifiManager);
        deployState = 4;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the condition still fails, the dialog stays up and the flow waits.
        if (requestCode == WIFI_ENABLE_REQUEST) {
            if (wifiManager.isWifiEnabled()) {
                waitDialog.dismiss();
                checkScanResults();
            }
        } else if (requestCode == WIFI_SCAN_REQUEST) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            // For scan access, either location being on or a non-empty result list is enough to
            // continue.
            if (WifiUtils.isLocationEnabled(activity) || (scanResults != null && !scanResults.isEmpty())) {
                waitDialog.dismiss();
                startScanConfig();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: dismiss the dialog, reset the exit flag, unregister the receiver, cancel
        // the config task and drop all handler messages. The state is then set to -2, so
        // state-gated steps such as onScanResults and bindNetwork no longer act.
        if (cancelDialog != null && cancelDialog.isShowing()) cancelDialog.dismiss();
        MainActivity.exitTipShown = false;
        unregisterReceiver(wifiReceiver);
        if (configTask != null) configTask.cancel(true);
        handler.removeCallbacksAndMessages(null);
        deployState = -2;
    }

    final void showSuccess() {
        progressLayout.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        // showResultView makes overButton visible, so only the first call to showSuccess or
        // showFailure takes effect.
        if (overButton.getVisibility() != View.VISIBLE) {
            showResultView();
            deployState = 5;
            stateImage.setImageResource(R.drawable.img_deploy_conn_ok);
            stateText.setText(R.string.swConfig_hint7);
        }
    }

    final void showFailure() {
        progressLayout.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        if (overButton.getVisibility() != View.VISIBLE) {
            showResultView();
            // The reasons depend on where the flow stopped. In state 1 or 2, AP mode shows only
            // reason5; in any other state, AP mode lists reasons 1 to 4. SmartConfig mode lists
            // reasons 1, 3 and 4 in every case.
            if (deployState != 1 && deployState != 2) {
                if (apWifiConfig) {
                    Integer[] reasons = {R.string.deploy_connect_reason1,
                            R.string.deploy_connect_reason2, R.string.deploy_connect_reason3,
                            R.string.deploy_connect_reason4};
                    List<Integer> dataList = Arrays.asList(reasons);
                    reasonList.setAdapter(new ReasonAdapter(activity, dataList, R.layout.item_deploy_end_reason));
                } else {
                    Integer[] reasons = {R.string.deploy_connect_reason1,
                            R.string.deploy_connect_reason3, R.string.deploy_connect_reason4};
                    List<Integer> dataList = Arrays.asList(reasons);
                    reasonList.setAdapter(new ReasonAdapter(activity, dataList, R.layout.item_deploy_end_reason));
                }
            } else {
                if (apWifiConfig) {
                    Integer[] reasons = {R.string.deploy_connect_reason5};
                    List<Integer> dataList = Arrays.asList(reasons);
                    reasonList.setAdapter(new ReasonAdapter(activity, dataList, R.layout.item_deploy_end_reason));
                } else {
                    Integer[] reasons = {R.string.deploy_connect_reason1,
                            R.string.deploy_connect_reason3, R.string.deploy_connect_reason4};
                    List<Integer> dataList = Arrays.asList(reasons);
                    reasonList.setAdapter(new ReasonAdapter(activity, dataList, R.layout.item_deploy_end_reason));
                }
            }
            deployState = -1;
            stateImage.setImageResource(R.drawable.img_deploy_conn_error);
            stateText.setText(R.string.swConfig_hint8);
            hintLayout.setVisibility(View.VISIBLE);
            overButton.setText(R.string.swConfig_hint9);
            overButton.setBackgroundResource(R.drawable.btn_gray_bg_long_radius_s);
            overButton.setTextColor(getResources().getColor(R.color.white));
            // The compatible button is shown only in SmartConfig mode, though its listener is set
            // in both modes.
            if (!apWifiConfig) {
                compatibleButton.setVisibility(View.VISIBLE);
            }
            compatibleButton.setOnClickListener(new ConnectStationClickListener(this));
        }
    }

    private String getRobotModel() {
        // Takes the first two dash-separated parts, so "A-B-C" gives "A-B"; a jid without a dash
        // gives "".
        String jid = deployBean.robotJid;
        String[] jids = jid.split("-");
        return jids.length > 1 ? jids[0] + "-" + jids[1] : "";
    }

    private void showResultView() {
        // Removing all callbacks stops the progress ticks, pending updates and scan retries before
        // the result view replaces the progress layout.
        handler.removeCallbacksAndMessages(null);
        stateOneLayout.setVisibility(View.GONE);
        stateTwoLayout.setVisibility(View.VISIBLE);
        overButton.setVisibility(View.VISIBLE);
        // The cancel dialog is closed so it does not stay over the result.
        if (cancelDialog.isShowing() && !finishing) cancelDialog.dismiss();
    }

    @Override
    protected void initListeners() {
        overButton.setOnClickListener(new StepCloseClickListener(this));
        findViewById(R.id.deploySimple_txt_cancel).setOnClickListener(new CancelDialogClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without calling super, so the hardware back key cannot leave during
        // deployment; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean usesEventBus() {
        // Opts into EventBus so that onEventMainThread receives posted events on the main thread.
        return true;
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    protected void setupBackButton() {

    }

    @Override
    protected void setupCloseButton() {

    }

    @Override
    public void onRefresh() {

    }

    public void onEventMainThread(EventBean event) {
        // Event 8100 carries a ThingHandleInfo. It marks the init step and forces state 4 so that
        // updateProgress(5, 100) takes effect, then posts 8106 with pendingRobotId.
        if (event.getWhat() == 8100) {
            ThingHandleInfo thingHandleInfo = (ThingHandleInfo) event.getObj();
            Logger.log("开始添加设备", thingHandleInfo.toString());
            deployState = 4;
            initDeviceText.setSelected(true);
            initDeviceText.setTextColor(getResources().getColor(R.color.text_titl_color));
            Logger.log("配置成功", "yes");
            updateProgress(5, 100);
            EventBus.getDefault().post(new EventBean(8106, pendingRobotId));
        } else if (2108 == event.getWhat()) {
            //判断列表中有没有该机器人
            List<String> list = (List<String>) event.getObj();
            // Matching is a case-insensitive substring test, so the robotJid "abc" matches an
            // entry "XABC-1".
            robotFound = false;
            for (String robot : list) {
                if (robot.toUpperCase().contains(robotJid.toUpperCase())) {
                    robotFound = true;
                }
            }
            Logger.print("deploy:isHave:" + robotFound);
            Logger.log("onEventMainThread", "收到消息，判断列表中是否有该机器人" + robotFound);
        } else if (2110 == event.getWhat()) {
            //在重新获取的列表中查找该机器人
            List<String> list = (List<String>) event.getObj();
            Logger.log("onEventMainThread", "收到消息，重新获取的列表中是否有该配置机器人" + list.toString());
            // The refreshed list is searched only when 2108 did not find the robot. A match counts
            // as success only in state 4, and later matches do nothing because the state is
            // already 5.
            if (!robotFound) {
                //之前没有找到
                for (String robot : list) {
                    if (robot.toUpperCase().contains(robotJid.toUpperCase())) {
                        //现在找到
                        Logger.print("deploy:ok:2");
                        if (deployState == 4) {
                            updateProgress(5, 100);
                        }
                    }
                }
            }
        } else if (2109 == event.getWhat()) {
            String obj = (String) event.getObj();
            Logger.log("onEventMainThread", "收到消息，列表中有该机器人，上线即可成功" + obj + "robotJid" + robotJid);
            // The same substring test on a single id; success again needs state 4.
            if (obj.toUpperCase().contains(robotJid.toUpperCase())) {
                Logger.print("deploy:ok:3");
                if (deployState == 4) {
                    updateProgress(5, 100);
                }
            }
        }

    }

    void updateProgress(int state, int progress) {
        // Does nothing when already in the target state. Otherwise it records the state and time,
        // cancels pending tick and update messages, and posts an update 60 ms later. That update
        // carries the current bar value in arg1 and the target in arg2, for example 0 and 25 for
        // the step to state 2.
        if (deployState != state) {
            deployState = state;
            stateStartTime = System.currentTimeMillis();
            handler.removeMessages(MSG_PROGRESS_TICK);
            handler.removeMessages(MSG_PROGRESS_UPDATE);
            if (!finishing) {
                Message msg = handler.obtainMessage(MSG_PROGRESS_UPDATE, progressBar.getProgress(), progress);
                handler.sendMessageDelayed(msg, 60);
            }
        }
    }

    /**
     * Created at field initialisation on the activity's main thread, so its messages run there and
     * DeployHandlerCallback handles them.
     */
    Handler handler = new Handler(new DeployHandlerCallback(this));


    @Override
    protected void onActionReceived(Context context, Intent intent) {
        super.onActionReceived(context, intent);
        // Success from this broadcast also needs state 4 and an intent_str2 extra that contains
        // robotJid, ignoring case.
        if (intent.getAction().equals("com_yugong_ikohs_robot_add") && intent.getStringExtra("intent_str2").toUpperCase().contains(robotJid.toUpperCase())) {
            Logger.print("deploy:ok:1");
            if (deployState == 4) {
                updateProgress(5, 100);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IotManager.connectMqtt();
        resumeFlag = 0;
    }

    int resumeFlag;

    /**
     * Raw AsyncTask: runConfig runs on a background thread and handleConfigResult runs on the main
     * thread.
     */
    private class ConfigTask extends AsyncTask {
        private ConfigRequestBase configRequest;
        private final Object lock = new Object();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] strs) {
            // execute received a String[] as its varargs array, so the cast back to String[]
            // holds.
            return runConfig((String[]) strs);
        }

        @Override
        protected void onPostExecute(Object rs) {
            handleConfigResult((List<ConfigResult>) rs);
        }

        protected List<ConfigResult> runConfig(String... params) {
            int type;
            // Only building the request is done under the lock; the request's own execute runs
            // outside it.
            synchronized (this.lock) {
                String ssid = ssidResolver.resolve(params[0]);
                String bssid = params[1];
                String pas = params[2];
                type = Integer.parseInt(params[3]);
                this.configRequest = new SmartConfigRequest(ssid, bssid, pas, activity);
            }
            return this.configRequest.execute(type);
        }

        protected void handleConfigResult(List<ConfigResult> results) {
            // A null list shows a toast and changes no state; only the first result is examined.
            if (results == null) {
                Toast.makeText(activity, "config_error", Toast.LENGTH_SHORT).show();
                return;
            }
            ConfigResult result = results.get(0);
            // A cancelled or unsuccessful result is ignored here, leaving the state unchanged.
            if (!result.isCancelled()) {
                if (result.isSuccess()) {
                    if (result != null) {
                        InetAddress remoteAddress = result.getInetAddress();
                        String robotIp = remoteAddress.getHostAddress();
                        if (TextUtils.isEmpty(robotIp)) {
                            Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
                        } else {
                            robotUrl = "http://" + robotIp + ConfigQrBuilder.robotPort() + "/deviceconfig/config";
                            updateProgress(2, 25);
                            findDevicesText.setSelected(true);
                            findDevicesText.setTextColor(getResources().getColor(R.color.text_titl_color));
                            Logger.log("SmartConfigswifi发现设备，获取机器人地址成功:", robotUrl);
                        }
                    }
                }
            }
        }
    }
}
