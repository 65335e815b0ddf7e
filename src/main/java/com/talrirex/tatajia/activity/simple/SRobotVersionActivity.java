/*
 * Shows a robot's current firmware version, whether a newer one exists, and a button that starts
 * the upgrade flow. initData reads the robot, a version response and the current version from the
 * intent. With a response it shows it at once; without one it asks a VersionChecker, whose success
 * callback stores the result and calls showVersionInfo. The button's colour follows canUpgrade,
 * which is worked out again when event 8109 brings new status for this robot. openVersionState
 * passes the data to RobotVersionStateActivity under request code 1000, and an OK result closes
 * this screen too.
 */
package com.talrirex.tatajia.activity.simple;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.robot.RobotVersionStateActivity;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

public class SRobotVersionActivity extends BaseActivity implements VersionCheckCallback {

    private TextView checkText;
    private ImageView iconImage;
    private TextView infoText;
    private View newVersionView;
    private TextView versionText;
    private RobotInfo robotInfo;
    private String currentVersion;
    private VersionChecker versionChecker;
    private CheckVersionResponse versionResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version;
    }

    @Override
    protected void initViews() {
        iconImage = (ImageView) findViewById(R.id.checkVersion_img_icon);
        infoText = (TextView) findViewById(R.id.checkVersion_txt_info);
        newVersionView = findViewById(R.id.checkVersion_view_version);
        versionText = (TextView) findViewById(R.id.checkVersion_txt_version);
        checkText = (TextView) findViewById(R.id.checkVersion_txt_check);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intentBundle = getIntent().getExtras();
            robotInfo = intentBundle.getParcelable("intent_bean");
            versionResponse = intentBundle.getParcelable("intent_robot_bean");
            // The two-argument getString also returns "" when the value stored is null. A null
            // versionName from SRobotDetailActivity therefore becomes "" here.
            currentVersion = intentBundle.getString("intent_str", "");
            versionChecker = new VersionChecker(this);
            // The up-to-date text is shown first. showVersionInfo replaces it once a response is
            // known.
            infoText.setText(getString(R.string.version_is_new, currentVersion));
            // Only the background colour reflects canUpgrade. The click listener is attached in
            // initListeners either way.
            if (canUpgrade()) {
                checkText.setBackgroundResource(R.color.colorAccent);
            } else {
                checkText.setBackgroundResource(R.color.robot_note_title_txt_color);
            }
            if (null != versionResponse) {
                showVersionInfo();
            } else {
                LoadingDialog.showLoading(activity, R.string.process_loading, true);
                UpVersionRequestInfo requestInfo = new UpVersionRequestInfo();
                requestInfo.setIdentity_Id(CloudApi.getIdentityId());
                requestInfo.setThing_Name(robotInfo.getThing_Name());
                versionChecker.checkVersion(requestInfo);
            }
        } else {
            closeActivity();
        }
    }

    // The robot may be upgraded while charging, or while on standby with more than 50% battery.
    final boolean canUpgrade() {
        boolean canUpdate = !RobotUtils.isOffline(robotInfo.getContact());
        if (canUpdate) {
            int status = robotInfo.getmRobotStatus().getRobotStatus();
            int power = robotInfo.getmRobotStatus().getRobotPower();
            // Example: standby at 51% power passes, standby at exactly 50% fails, and any of the
            // three charging statuses passes at any power.
            canUpdate = isCharging(status) || (status == RobotWorkStatus.ROBOT_WORK_STATUS_STANDBY.code && power > 50);
        }
        return canUpdate;
    }

    public boolean isCharging(int status) {
        return status == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code ||
                status == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code ||
                status == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code;
    }

    private void showVersionInfo() {
        // A null response changes nothing, so the text set in initData stays.
        if (null != versionResponse) {
            if (versionResponse.isUpgrade_Flag()) {
                newVersionView.setVisibility(View.VISIBLE);
                infoText.setText(getString(R.string.version_old, currentVersion));
                versionText.setText(getString(R.string.version_new, versionResponse.getUpgrade_Version()));
            } else {
                infoText.setText(getString(R.string.version_is_new, currentVersion));
            }
        }
    }

    @Override
    protected void initListeners() {
        checkText.setOnClickListener(new VersionUpdateClickListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    final void openVersionState() {
        Bundle stateBundle = new Bundle();
        stateBundle.putString("intent_str", currentVersion);
        stateBundle.putParcelable("intent_bean", robotInfo);
        stateBundle.putParcelable("intent_robot_bean", versionResponse);
        // Request code 1000 is the one onActivityResult checks before closing this screen.
        IntentUtils.startActivityForResult(activity, RobotVersionStateActivity.class, stateBundle, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1000 == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean event) {
        if (8109 == event.getWhat()) {
            AwsRobotStatus robotStatus = (AwsRobotStatus) event.getObj();
            // Status for any other robot is ignored. Thing names are compared ignoring case.
            if (robotInfo.getThing_Name().equalsIgnoreCase(robotStatus.getThing_Name())) {
                final boolean isOnline = robotStatus.isOnline();
                final int working_status = robotStatus.getWorking_status();
                final int battery_level = robotStatus.getBattery_level();
                // The status values are written into robotInfo so that canUpgrade reads
                // the new ones.
                robotInfo.getContact().setStatus(isOnline ? 500 : 100);
                robotInfo.getmRobotStatus().setRobotStatus(working_status);
                robotInfo.getmRobotStatus().setRobotPower(battery_level);

                if (canUpgrade()) {
                    checkText.setBackgroundResource(R.color.colorAccent);
                } else {
                    checkText.setBackgroundResource(R.color.robot_note_title_txt_color);
                }
            }
        }
    }

    @Override
    public void onVersionCheckSuccess(ResponseBean<CheckVersionResponse> bean) {
        LoadingDialog.dismissLoading();
        try {
            // If the response has no current version, currentVersion keeps the value from the
            // intent. An exception here is printed and skips showVersionInfo.
            versionResponse = bean.getObject();
            if (!TextUtils.isEmpty(versionResponse.getCurrent_Version())) {
                currentVersion = versionResponse.getCurrent_Version();
            }
            showVersionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVersionCheckFail(ResponseBean<CheckVersionResponse> bean) {
        // On failure the screen keeps what initData showed.
        LoadingDialog.dismissLoading();
    }
}
