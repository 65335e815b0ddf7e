/*
 * Shows the progress and outcome of a robot upgrade, and starts the upgrade when the version check
 * passed in says one is due. initData reads the robot and the CheckVersionResponse, subscribes to
 * upgrade responses and publishes the upgrade command. Events then drive the screen: status events
 * refresh the percentage and status text, and a result for this robot switches to the success or
 * failure view. Timing lives in the static UpgradeState, which is shared outside this activity,
 * and retryOrFinish either closes the screen or starts again.
 */
package com.talrirex.tatajia.activity.robot;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.simple.UpgradeState;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本相关
 */

public class RobotVersionStateActivity extends BaseActivity {

    private TextView updateText;
    private LottieAnimationView loadingView;
    private ImageView stateImage;
    private View checkView;
    private TextView checkText;
    private TextView remainingText;
    //当前机器人
    private RobotInfo robotInfo;
    //是否有新版本
    private CheckVersionResponse checkResponse;
    /**
     * Decides whether retryOrFinish closes the screen or retries.
     */
    private boolean upgradeSuccess = false;
    private boolean resultReceived = true;
    /**
     * Once a result arrives, this stops refreshStatus from overwriting the result view with status
     * text; retryOrFinish clears it again.
     */
    private boolean upgradeFinished = false;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Only two event codes are handled. 8121 carries a JSON string with Thing_Name and
     * Upgrade_Result, and 8109 carries an AwsRobotStatus. Events for other robots are ignored.
     */
    public void onEventMainThread(EventBean bean) {
        if (8121 == bean.getWhat()) {
            String result = (String) bean.getObj();
            try {
                Logger.logInfo("升级结果：", result);
                JSONObject json = new JSONObject(result);
                // Thing_Name is compared case-sensitively here, but with equalsIgnoreCase for
                // status events below. A missing field reads as the empty string and does not
                // match.
                if (json.optString("Thing_Name").equals(robotInfo.getThing_Name())) {
                    //success or fail
                    String status = json.optString("Upgrade_Result");
                    resultReceived = true;
                    upgradeFinished = true;
                    // Any Upgrade_Result other than success, ignoring case, counts as failure.
                    // This includes a missing field, which optString returns as empty.
                    upgradeSuccess = status.equalsIgnoreCase("success");
                    showUpgradeResult();
                    updateTracking();
                }
            } catch (JSONException e) {
                // A malformed result string is printed and ignored, leaving the screen in its
                // current state.
                e.printStackTrace();
            }

        } else if (8109 == bean.getWhat()) {
            AwsRobotStatus status = (AwsRobotStatus) bean.getObj();
            if (robotInfo.getThing_Name().equalsIgnoreCase(status.getThing_Name())) {
                robotInfo.setWork_status(status.getWorking_status_s());
                robotInfo.setCurrent_status_percentage(status.getCurrent_status_percentage());
                // Passing false skips resubscribing, and the text only changes while no result has
                // arrived.
                refreshStatus(false);

                updateTracking();
            }
        }
    }


    private void showUpgradeResult() {
        loadingView.pauseAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        stateImage.setVisibility(View.VISIBLE);

        // Only admins see the check control that StateClickListener is attached to.
        if (RobotUtils.isAdmin(robotInfo)) checkView.setVisibility(View.VISIBLE);
        checkText.setText(upgradeSuccess ? R.string.complete : R.string.swConfig_hint9);
        stateImage.setImageResource(upgradeSuccess ? R.drawable.img_robot_sw_ok : R.drawable.img_robot_sw_error);
        updateText.setText(upgradeSuccess ? R.string.version_update_yes : R.string.version_update_no);
        remainingText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version_state;
    }

    @Override
    protected void initViews() {
        updateText = (TextView) findViewById(R.id.checkVersion_txt_update);
        loadingView = (LottieAnimationView) findViewById(R.id.checkVersion_loading);
        stateImage = (ImageView) findViewById(R.id.checkVersion_img_state);
        checkView = findViewById(R.id.checkVersion_view_check);
        checkText = (TextView) findViewById(R.id.checkVersion_txt_check);
        remainingText = (TextView) findViewById(R.id.txt_time_remaining);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        if (getIntent() == null || getIntent().getExtras() == null) {
            closeActivity();
            return;
        }

        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        //是否需要升级
        checkResponse = getIntent().getExtras().getParcelable("intent_robot_bean");
        // The subscription is made before the command is published.
        IotManager.subscribeUpgradeResponse();
        publishUpgrade();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending timeout callbacks are dropped while paused; onResume posts a fresh one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus(true);
        handler.removeCallbacksAndMessages(null);
        // Removing earlier posts first leaves a single pending timeoutRunnable, due 3000 ms after
        // each resume.
        handler.postDelayed(timeoutRunnable, 3000);
    }

    /**
     * 升级过程时间跟踪
     */
    private void updateTracking() {
        // A finished upgrade clears UpgradeState. While the robot reports upgrading and
        // publishUpgrade has set UpgradeState.upgrading, the first call stamps the start time and
        // upgrade type, and a change of type restarts the clock. When it stops reporting
        // upgrading, a running clock is reset.
        if (upgradeFinished) {
            UpgradeState.reset();
        } else if (RobotUtils.isUpgrading(robotInfo)) {
            if (!upgradeFinished && UpgradeState.upgrading) {
                if (UpgradeState.lastTime == 0) {
                    UpgradeState.lastTime = System.currentTimeMillis();
                    UpgradeState.upgradeState = UpgradeState.getUpgradeType(robotInfo);
                } else if (UpgradeState.upgradeState != UpgradeState.getUpgradeType(robotInfo)) {
                    UpgradeState.lastTime = System.currentTimeMillis();
                }
            }

        } else {
            if (UpgradeState.lastTime != 0) {
                UpgradeState.reset();
            }
        }
    }

    private void refreshStatus(boolean b) {

        // b is true only from onResume, which renews the upgrade-response subscription.
        if (b) IotManager.subscribeUpgradeResponse();
        if (!upgradeFinished) {
            // The percentage is shown with a % sign appended; for example, 45 becomes 45%.
            remainingText.setText(robotInfo.getCurrent_status_percentage() + "%");
            updateText.setText(RobotUtils.getUpgradeStatusText(robotInfo, activity));

        }
    }

    /**
     * 主动发起升级请求，根据是否需要升级
     */
    private void publishUpgrade() {
        // The command is sent only when a response exists and its Upgrade_Flag is set; otherwise
        // nothing is published and UpgradeState.upgrading is left unchanged.
        if (checkResponse != null && checkResponse.isUpgrade_Flag()) {

            HashMap<Object, Object> hashMap = checkResponse.getUpgrade_Info();
            //发出升级命令
            CloudApi.sendDeviceMessage(checkResponse.getUpgrade_Topic(), hashMap);
            // This flag lets updateTracking start timing once status events report the upgrade.
            UpgradeState.upgrading = true;
        }

    }

    @Override
    protected void initListeners() {
        checkText.setOnClickListener(new StateClickListener(this));
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 失败->重试；成功->关闭
     */
    final void retryOrFinish() {
        if (upgradeSuccess) {
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure the result view is undone, and upgradeFinished is cleared so status
            // events update the text again. The command is then republished under the same
            // conditions publishUpgrade applies.
            upgradeFinished = false;
            loadingView.playAnimation();
            loadingView.setVisibility(View.VISIBLE);
            stateImage.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.INVISIBLE);
            updateText.setText(R.string.version_update_ing2);
            publishUpgrade();
        }
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the activity, so
     * timeoutRunnable runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * 1000 * 60 * 8 = 480000 ms, which is eight minutes.
     */
    private final int timeoutMillis = 1000 * 60 * 8;
    /**
     * UpgradeTimeoutChecker receives this activity; onResume posts it 3000 ms after each resume.
     */
    Runnable timeoutRunnable = new UpgradeTimeoutChecker(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
