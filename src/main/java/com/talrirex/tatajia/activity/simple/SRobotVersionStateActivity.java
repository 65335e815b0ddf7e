/*
 * Runs a firmware upgrade for one robot and shows its progress and result. For AWS robots,
 * initData subscribes to upgrade results and sends an upgrade message through CloudApi, but only
 * when the passed UpVersionResult has the upgrade flag. Other robots start a VersionStatusTask on
 * ThreadPool. A result arrives as event 2024, matched by JID, or event 8121, JSON with Thing_Name
 * and Upgrade_Result. Each sets upgradeFinished and upgradeSuccess before showUpgradeResult swaps
 * the animation for the outcome. retryUpgrade finishes with RESULT_OK after a success and starts
 * the upgrade again otherwise, and onDestroy hands a still-pending AWS upgrade to PushNotifier.
 */
package com.talrirex.tatajia.activity.simple;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotUpgradeCheckBean;
import com.talrirex.tatajia.model.lambda.UpVersionResult;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PushNotifier;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SRobotVersionStateActivity extends BaseActivity {
    TextView updateText;
    LottieAnimationView loadingAnim;
    ImageView stateImage;
    View checkView;
    TextView checkText;
    RobotInfo robotInfo;
    private String currentVersion;
    private RobotUpgradeCheckBean upgradeCheckBean;
    private UpVersionResult upVersionResult;
    private boolean upgradeSuccess = false;
    /**
     * Starts true and is set to false only while an AWS upgrade message awaits its result.
     * onDestroy reads it to decide whether to post the in-progress status.
     */
    boolean upgradeFinished = true;
    private Handler handler = new Handler();

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean event) {
        if (2024 == event.getWhat()) {
            String strJID = event.getBundle().getString("intent_str", "");
            boolean upSuccess = event.getBundle().getBoolean("intent_bl");
            // Event 2024 is applied only to this robot's JID, as compared by RobotUtils.isSameBaseName.
            if (RobotUtils.isSameBaseName(robotInfo.getContact().getJID(), strJID)) {
                upgradeFinished = true;
                upgradeSuccess = upSuccess;
                showUpgradeResult();
            }
        } else if (8121 == event.getWhat()) {
            String topic = (String) event.getObj();
            try {
                Logger.logInfo("升级结果：", topic);
                JSONObject jsonObject = new JSONObject(topic);
                //Thing_Name
                String thingName = jsonObject.optString("Thing_Name");
                // Thing names must match exactly here, with case counted.
                if (thingName.equals(robotInfo.getThing_Name())) {
                    //Upgrade_Result
                    String result = jsonObject.optString("Upgrade_Result");
                    upgradeFinished = true;
                    // Any result other than "success", in any case, counts as a failure.
                    upgradeSuccess = result.equalsIgnoreCase("success");
                    showUpgradeResult();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showUpgradeResult() {
        // The animation is paused and hidden so the result image and button can take its place.
        loadingAnim.pauseAnimation();
        loadingAnim.setVisibility(View.INVISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        checkView.setVisibility(View.VISIBLE);
        // The button text, image and status text all follow upgradeSuccess: the complete, ok and
        // yes resources after success, or the swConfig_hint9, error and no resources after
        // failure.
        checkText.setText(upgradeSuccess ? R.string.complete : R.string.swConfig_hint9);
        stateImage.setImageResource(upgradeSuccess ? R.drawable.img_robot_sw_ok : R.drawable.img_robot_sw_error);
        updateText.setText(upgradeSuccess ? R.string.version_update_yes : R.string.version_update_no);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version_state;
    }

    @Override
    protected void initViews() {
        updateText = (TextView) findViewById(R.id.checkVersion_txt_update);
        loadingAnim = (LottieAnimationView) findViewById(R.id.checkVersion_loading);
        stateImage = (ImageView) findViewById(R.id.checkVersion_img_state);
        checkView = findViewById(R.id.checkVersion_view_check);
        checkText = (TextView) findViewById(R.id.checkVersion_txt_check);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intentBundle = getIntent().getExtras();
            robotInfo = intentBundle.getParcelable("intent_bean");
            upgradeCheckBean = (RobotUpgradeCheckBean) intentBundle.getSerializable("intent_bean2");
            upVersionResult = intentBundle.getParcelable("intent_robot_bean");
            currentVersion = intentBundle.getString("intent_str", "");
            // Notifications stay off while this screen is open. onDestroy turns them back on only
            // if an upgrade is still pending.
            PushNotifier.enabled = false;

            if (robotInfo.getIsAwsRobot()) {
                // Without an upgrade result or its flag, nothing is subscribed or sent and
                // upgradeFinished stays true.
                if (upVersionResult != null && upVersionResult.isUpgrade_Flag()) {
                    IotManager.subscribeUpgradeResponse();//订阅升级结果
                    sendUpgradeReport();//开始升级
                    upgradeFinished = false;
                }
            } else {
                startUpgrade();//开始升级
            }
        } else {
            closeActivity();
        }
    }

    private void sendUpgradeReport() {
        // No message is sent without a target version. URL1 and URL2 are put into the map as
        // given, even if they are null.
        if (upVersionResult != null && upVersionResult.getUpgrade_Version() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Notify_Info", "device_upgrade");
            map.put("Firmware_Version", upVersionResult.getUpgrade_Version());
            map.put("URL1", upVersionResult.getURL1());
            map.put("URL2", upVersionResult.getURL2());
            CloudApi.sendUpgradeMessage(robotInfo.getSub_type(), robotInfo.getThing_Name(), map);
        }

    }

    @Override
    protected void initListeners() {
        checkText.setOnClickListener(new VersionStateClickListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    final void retryUpgrade() {
        // After a success the same button ends the screen with RESULT_OK instead of upgrading
        // again.
        if (upgradeSuccess) {
            setResult(RESULT_OK);
            finish();
        } else {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            stateImage.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.INVISIBLE);
            updateText.setText(R.string.version_update_ing2);
            // An AWS retry sends the upgrade message again without calling
            // subscribeUpgradeResponse a second time.
            if (robotInfo.getIsAwsRobot()) {
                upgradeFinished = false;
                sendUpgradeReport();
            } else {
                startUpgrade();
            }
        }
    }

    private void startUpgrade() {
        ThreadPool.execute(new VersionStatusTask(this, activity, getString(R.string.process_hand), true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen closes while an AWS upgrade is pending, notifications are turned back on
        // and one shows the upgrade as in progress for this robot's JID.
        if (!upgradeFinished) {
            PushNotifier.enabled = true;
            PushNotifier.showUpgradeStatus(robotInfo.getContact().getJID(), getString(R.string.version_update_ing));
        }
    }
}
