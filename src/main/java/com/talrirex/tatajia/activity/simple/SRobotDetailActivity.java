/*
 * Shows the settings for one robot passed under "intent_bean": its name, ID, firmware version,
 * relation and bespoke rows, message center, delete button and a continue-clean switch. initData
 * fills the views through refreshView and starts a firmware check through a VersionChecker. The
 * check's success callback stores the response and shows the current version and, for admins, an
 * upgrade hint. Event-bus events keep the screen current: 2101 renames this robot when its JID
 * matches, and 8121 with this robot's Thing_Name and a "success" result runs the check again. Row
 * clicks open other screens with the robot bundled. Delete goes through a ConfirmDialog before a
 * DeleteRobotTask runs on ThreadPool, and changes to the switch run a ControlRobotTask.
 */
package com.talrirex.tatajia.activity.simple;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.MessageCenterActivity;
import com.talrirex.tatajia.activity.robot.DeviceBespokeActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.view.QwSwitchBtn;
import com.talrirex.tatajia.view.dialog.ConfirmDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SRobotDetailActivity extends BaseActivity implements View.OnClickListener, VersionCheckCallback, QwSwitchBtn.OnCheckedChangeListener {

    private TextView noteText;
    private RelativeLayout noteLayout;
    private RelativeLayout relationLayout;
    private RelativeLayout bespokeLayout;
    private TextView checkText;
    private ImageView numImage;
    private RelativeLayout checkLayout;
    private TextView numText;
    private View hintPoint;
    private TextView idText;
    private Button deleteButton;
    private RelativeLayout messageCenterLayout;
    RobotInfo robotInfo;
    private ConfirmDialog deleteDialog;
    /**
     * Taken from the robot's contact in initData. Event 2101 compares against it.
     */
    private String jid;
    /**
     * Set only by onVersionCheckSuccess. It is passed on under "intent_str" when the check row is
     * clicked, so it is null if no check has succeeded yet.
     */
    private String versionName;
    private VersionChecker versionChecker;
    /**
     * Set by onVersionCheckSuccess and passed to SRobotVersionActivity under "intent_robot_bean".
     * It is null before a check succeeds.
     */
    private CheckVersionResponse versionResponse;
    private QwSwitchBtn continueCleanSwitch;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * The event bus calls this on the main thread because usesEventBus returns true.
     */
    public void onEventMainThread(EventBean event) {
        if (2101 == event.getWhat()) {
            String strJID = event.getBundle().getString("intent_str");
            String strName = event.getBundle().getString("intent_str2");
            // Only this screen's robot is renamed. The nickname is written into the in-memory
            // contact, so later getRobotDisplayName calls return the new name.
            if (jid.equals(strJID)) {
                robotInfo.getContact().setmNickName(strName);
                noteText.setText(RobotUtils.getRobotDisplayName(robotInfo));
            }
        } else if (8121 == event.getWhat()) {
            String topic = (String) event.getObj();
            try {
                Logger.logInfo("SRobotDetailActivity:升级结果：", topic);
                JSONObject jsonObject = new JSONObject(topic);
                //Thing_Name
                String thingName = jsonObject.optString("Thing_Name");
                if (thingName.equals(robotInfo.getThing_Name())) {
                    //Upgrade_Result
                    String result = jsonObject.optString("Upgrade_Result");
                    // The upgrade-result subscription is dropped once a result for this robot
                    // arrives, whether it succeeded or failed. Only "success", in any case, starts
                    // a new check so the shown version follows the upgrade.
                    IotManager.unsubscribeUpgradeResponse();
                    if (result.equalsIgnoreCase("success")) {
                        checkFirmwareVersion();
                    }
                }
            } catch (JSONException e) {
                // A topic that is not valid JSON is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_detail;
    }

    @Override
    protected void initViews() {
        noteText = (TextView) findViewById(R.id.robotDetail_txt_note);
        noteLayout = (RelativeLayout) findViewById(R.id.robotDetail_rl_note);
        relationLayout = (RelativeLayout) findViewById(R.id.robotDetail_rl_relation_hand);
        bespokeLayout = (RelativeLayout) findViewById(R.id.robotDetail_rl_bespoke);
        checkText = (TextView) findViewById(R.id.robotDetail_txt_check);
        numImage = (ImageView) findViewById(R.id.robotDetail_img_num);
        checkLayout = (RelativeLayout) findViewById(R.id.robotDetail_rl_check);
        numText = (TextView) findViewById(R.id.robotDetail_txt_num);
        hintPoint = findViewById(R.id.robotDetail_hint_point);
        idText = (TextView) findViewById(R.id.robotDetail_txt_id);
        deleteButton = (Button) findViewById(R.id.robotDetail_txt_del);
        messageCenterLayout = (RelativeLayout) findViewById(R.id.robotDetail_message_center);
        continueCleanSwitch = (QwSwitchBtn) findViewById(R.id.sb_continue_clean);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intentBundle = getIntent().getExtras();
            robotInfo = intentBundle.getParcelable("intent_bean");
            jid = robotInfo.getContact().getJID();
            titleView.setTitle(R.string.title_setting);
            titleView.setBackBtn(R.string.back);
            // The checker must exist before checkFirmwareVersion, which calls it right below.
            versionChecker = new VersionChecker(this);
            refreshView();
            checkFirmwareVersion();
        } else {
            closeActivity();
        }
    }

    private void checkFirmwareVersion() {
        // This dialog is dismissed in both onVersionCheckSuccess and onVersionCheckFail.
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        UpVersionRequestInfo requestInfo = new UpVersionRequestInfo();
        requestInfo.setIdentity_Id(CloudApi.getIdentityId());
        requestInfo.setThing_Name(robotInfo.getThing_Name());
        versionChecker.checkVersion(requestInfo);
    }

    private void updateDeleteButton(boolean isManager, boolean connectState) {
        // AWS robots always show the delete button. For other robots an admin (isManager true) has
        // it hidden, and a non-admin sees it.
        if (robotInfo.getIsAwsRobot()) {//aws：删除机器人不需要判断权限
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(isManager ? View.GONE : View.VISIBLE);
        }
    }

    private void refreshView() {
        boolean isAdmin = RobotUtils.isAdmin(robotInfo);
        // The robot counts as connected when it is online and not pending. For admins this enables
        // or disables the bespoke and check rows below.
        boolean connectState = RobotUtils.isOnline(robotInfo.getContact()) && !RobotUtils.isPendingContact(robotInfo.getContact());
        this.updateDeleteButton(isAdmin, !RobotUtils.isOffline(robotInfo.getContact()));
        idText.setText(RobotUtils.getRobotId(robotInfo));
        noteText.setText(RobotUtils.getRobotDisplayName(robotInfo));
        // Admins get the number image, the check-version label and a clickable check row. Everyone
        // else gets the plain version label and a row that ignores clicks.
        numImage.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        checkText.setText(isAdmin ? R.string.title_check_version : R.string.robotDetail_version);
        checkLayout.setClickable(isAdmin);
        if (isAdmin) {
            bespokeLayout.setEnabled(connectState);
            // The row's first child is enabled or disabled along with the row, so the label's
            // state follows the row's.
            bespokeLayout.getChildAt(0).setEnabled(connectState);
            checkLayout.setEnabled(connectState);
            checkText.setEnabled(connectState);
        }
        // connectState is passed as false here, so the title's right button is hidden after every
        // refresh.
        updateVisibility(isAdmin, false);
        continueCleanSwitch.setChecked(robotInfo.isContinue_clean());
    }

    private void updateVisibility(boolean isManager, boolean connectState) {
        relationLayout.setVisibility(isManager ? View.VISIBLE : View.GONE);
        bespokeLayout.setVisibility(isManager ? View.VISIBLE : View.GONE);
        titleView.setRightBtnVisibility(connectState ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        noteLayout.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        bespokeLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is set again afterwards to
        // keep the check row inert for non-admins.
        checkLayout.setClickable(RobotUtils.isAdmin(robotInfo));
        deleteButton.setOnClickListener(this);
        messageCenterLayout.setOnClickListener(this);
        continueCleanSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.robotDetail_rl_note:
                Bundle noteBundle = new Bundle();
                noteBundle.putParcelable("intent_bean", robotInfo);
                IntentUtils.startActivity(activity, SRobotNoteActivity.class, noteBundle);
                break;
            case R.id.robotDetail_rl_relation_hand:
                Bundle relationBundle = new Bundle();
                relationBundle.putParcelable("intent_bean", robotInfo);
                IntentUtils.startActivity(activity, SRelationHandActivity.class, relationBundle);
                break;
            case R.id.robotDetail_rl_bespoke:
                Bundle bespokeBundle = new Bundle();
                bespokeBundle.putParcelable("intent_bean", robotInfo);
                IntentUtils.startActivity(activity, DeviceBespokeActivity.class, bespokeBundle);
                break;
            case R.id.robotDetail_rl_check:
                Intent intent = new Intent(this, SRobotVersionActivity.class);
                Bundle checkBundle = new Bundle();
                checkBundle.putParcelable("intent_bean", robotInfo);
                checkBundle.putString("intent_str", versionName);
                checkBundle.putParcelable("intent_robot_bean", versionResponse);
                intent.putExtras(checkBundle);
                startActivity(intent);
                break;
            case R.id.robotDetail_txt_del:
                // The dialog is built once and reused. This activity is its click listener, and
                // the commDel_txt_select2 case below dismisses it and deletes the robot.
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog(activity, RobotUtils.getRobotDisplayName(robotInfo), true, this);
                }
                deleteDialog.show();
                break;
            case R.id.commDel_txt_select2:
                deleteDialog.dismiss();
                deleteRobot();
                break;
            case R.id.robotDetail_message_center:
                Bundle messageBundle = new Bundle();
                messageBundle.putParcelable("intent_bean", robotInfo);
                IntentUtils.startActivity(activity, MessageCenterActivity.class, messageBundle);
                break;
        }
    }

    private void deleteRobot() {
        // The deletion runs on ThreadPool. It is given this activity, the context and the
        // process_hand text.
        ThreadPool.execute(new DeleteRobotTask(this, activity, getString(R.string.process_hand), true));
    }

    @Override
    public void onVersionCheckSuccess(ResponseBean<CheckVersionResponse> bean) {
        LoadingDialog.dismissLoading();
        try {
            // An exception here, such as one from a null response object, is printed and stops the
            // rest of the view updates.
            versionResponse = bean.getObject();
            // An empty current version keeps the previous versionName and the text already shown.
            if (!TextUtils.isEmpty(versionResponse.getCurrent_Version())) {
                versionName = versionResponse.getCurrent_Version();
                Logger.logDebug("look------", "当前版本：" + versionName);
                numText.setText(versionName);
            }
            // The upgrade hint dot is set only for admins. For other users it keeps its layout
            // visibility.
            if (RobotUtils.isAdmin(robotInfo)) {
                hintPoint.setVisibility(versionResponse.isUpgrade_Flag() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVersionCheckFail(ResponseBean<CheckVersionResponse> bean) {
        // On failure only the dialog closes. versionName and versionResponse keep whatever a
        // previous success stored.
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn qwSwitchBtn, boolean isChecked) {
        switch (qwSwitchBtn.getId()) {
            case R.id.sb_continue_clean:
                HashMap<String, Object> continueCleanMap = new HashMap<>();
                // The map holds just the continue_clean key with the new switch state. Passing
                // false for isAbilitys sends it as a plain setting.
                continueCleanMap.put("continue_clean", isChecked);
                updateSettings(continueCleanMap, false);
                break;
        }
    }

    public void updateSettings(HashMap<String, Object> map, boolean isAbilitys) {
        // Any map can be sent this way. The task is given this activity and the flag and runs on
        // ThreadPool.
        ControlRobotTask updateTask = new ControlRobotTask(this, map, isAbilitys);
        ThreadPool.execute(updateTask);
    }
}
