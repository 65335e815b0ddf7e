/*
 * Turns JSON payloads from the robot into model objects and localized text for display. The parse
 * methods copy fields into a RobotStatus or append rows to a list. The build methods fill a
 * DisplayNotifyMsg or return a string, taking templates from the application context's resources.
 * buildNotifyText is the dispatcher: it reads the nested "command" object and routes it by message
 * type to the update, upgrade, admin, door-sensor or error helpers. getRobotErrorText is shared by
 * the error paths so a robot code maps to the same text everywhere.
 */
package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.protocol.CtrledDevStatus;
import com.talrirex.tatajia.protocol.ErrorCode;
import com.talrirex.tatajia.protocol.NotifyClass;
import com.talrirex.tatajia.protocol.NotifyMsgType;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.protocol.UpdateStatus;
import com.talrirex.tatajia.model.ContactAndDeviceForRobot;
import com.talrirex.tatajia.model.DisplayNotifyMsg;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.RobotStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; every method reads resources through
 * TApplication.getAppContext(), so callers need the application context to be set up before use.
 */
public class RobotMessageParser {
    /**
     * Uses optInt/optBoolean, so a missing or mistyped key never throws: it writes 0 (or false for
     * the door-sensor flag) into the status and overwrites whatever value was there before.
     */
    public static void parseRobotStatus(RobotStatus robotStatus, JSONObject status){
        robotStatus.setRobotChatStatus(status.optInt("robot_chatting_status"));
        robotStatus.setRobotStatus(status.optInt("robot_clean_status"));
        robotStatus.setRobotError(status.optInt("robot_error"));
        robotStatus.setRobotPower(status.optInt("robot_power"));
        robotStatus.setRobotSpeedStatus(status.optInt("robot_speed_status"));
        robotStatus.setRobotDLStatus(status.optBoolean("robot_ctrled_all_door_maginc_status"));
        robotStatus.setUserRight(status.optInt("rights"));
    }

    /**
     * Same missing-key rule as parseRobotStatus: an absent urgency key sets the status to 0.
     */
    public static void parseUrgencyStatus(RobotStatus robotStatus, JSONObject urStatus){
        robotStatus.setjM_Status(urStatus.optInt("robot_com_key_robot_urgence"));
    }

    /**
     * Appends to mDatas without clearing it, so calling twice on the same list duplicates rows.
     * Contacts are added first with type 1, then door sensors with type 0.
     */
    public static void parseContactsAndDevices(ArrayList<ContactAndDeviceForRobot> mDatas, JSONObject robotJsonResponse){
        // Starts from an empty array so that a missing or non-array "robot_contacts" key skips the
        // loop instead of failing the whole parse.
        JSONArray contectsArray = new JSONArray();
        try {
            contectsArray = robotJsonResponse
                    .getJSONArray("robot_contacts");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < contectsArray.length(); i++) {
            try {
                // Each element is read as text and parsed again into an object; if that parse
                // fails or a required key is missing, only this element is skipped and the loop
                // goes on.
                JSONObject contact = new JSONObject(contectsArray.getString(i));
                ContactAndDeviceForRobot cdfr = new ContactAndDeviceForRobot();
                cdfr.setmType(1);
                cdfr.setmUserJid(contact
                        .getString("friend_jid"));
                cdfr.setmRight(contact
                        .getInt("friend_right"));
                // Added only after every setter has succeeded, so a half-filled contact never
                // reaches the list.
                mDatas.add(cdfr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The same empty-array fallback lets devices still be read when the contacts key was
        // absent, and the reverse.
        JSONArray doorMantic = new JSONArray();
        try {
            doorMantic = robotJsonResponse.getJSONArray("doormagnics");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < doorMantic.length(); i++) {
            try {
                JSONObject device = new JSONObject(doorMantic.getString(i));
                ContactAndDeviceForRobot cdfr = new ContactAndDeviceForRobot();
                cdfr.setmType(0);
                cdfr.setDeviceId(device
                        .getLong("robot_ctrled_dev_id"));
                cdfr.setmDevName(device
                        .getString("dev_name"));
                cdfr.setmRobotCtrlDevStatus(device
                        .getInt("robot_ctrled_dev_status"));
                cdfr.setmRobotCtrledDevNickName(device
                        .getString("robot_ctrled_dev_nick_name"));
                cdfr.setmRobotPostAlarmStatus(device
                        .getInt("robot_post_alarm_status"));
                // Unlike the other device fields this uses optInt, so a device without the authed
                // key is still added, with 0; a missing name, status, nick name or alarm status
                // drops the whole device.
                cdfr.setAuthed(device
                        .optInt("robot_ctrled_dev_authed"));
                mDatas.add(cdfr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns false when the notice carries no target version.
    private static boolean parseUpdateNotice(DisplayNotifyMsg displayNotifyMsg,JSONObject noticeStr){
        // Starts as true and becomes false only when target_version is missing. In that case
        // getString throws before the type and text are set, so displayNotifyMsg is left
        // unchanged.
        boolean b = true;
        try {
            String targetVersion=noticeStr.getString("target_version");
            displayNotifyMsg.setmMsgType(4);
            // The version string is put into the will_update_to_version template through
            // String.format.
            displayNotifyMsg.setmMsg(String.format(TApplication.getAppContext().getResources().getString(R.string.will_update_to_version),targetVersion));
        } catch (JSONException e) {
            b= false;
        }
        return b;
    }

    /**
     * Always sets message type 7, even when the status key is missing. Returns the raw
     * update_status value, or 0 when it is absent, and buildNotifyText stores that as the content
     * type.
     */
    private static int parseUpgradeStatus(DisplayNotifyMsg displayNotifyMsg,JSONObject upgradeStatusInfo){
        int upgadeStatus=0;
        displayNotifyMsg.setmMsgType(7);
        try{
            // optString with "" as the default means a missing version still formats, leaving a
            // blank where the version would go.
            String version = upgradeStatusInfo.optString("update_version", "");
            upgadeStatus=upgradeStatusInfo.getInt("update_status");
            // Only the SUCCESS ordinal selects the success text; any other number, including
            // unknown ones, gets the error template.
            if (upgadeStatus == UpdateStatus.UPDATE_STATUS_SUCCESS.ordinal()){
                displayNotifyMsg.setmMsg(TApplication.getAppContext().getString(R.string.already_update_to_version, version));

            } else{
                displayNotifyMsg.setmMsg(TApplication.getAppContext().getString(R.string.verison_update_error, version));
            }

        }catch (JSONException e){
            // Reached only when update_status is missing or not an int; the generic robot_error0
            // text replaces the message.
            displayNotifyMsg.setmMsg(TApplication.getAppContext().getResources().getString(R.string.robot_error0));
        }
        return upgadeStatus;
    }

    /**
     * Fills the jid and name with the same robotJid and uses message type 3. It always returns the
     * admin notify class ordinal, whether or not admin_jid was present.
     */
    public static int buildAdminChangeMessage(String robotJid, DisplayNotifyMsg displayNotifyMsg, JSONObject errorStatus){
        int msgClass = NotifyClass.NOTIFY_CLASS_ADMIN.ordinal();
        displayNotifyMsg.setmJid(robotJid);
        displayNotifyMsg.setmName(robotJid);
        displayNotifyMsg.setmMsgType(3);
        // Kept as the text when admin_jid is missing, because the empty catch below leaves
        // errorMsg untouched.
        String errorMsg =TApplication.getAppContext().getResources().getString(R.string.robot_error0);
        try {
            String newName= RobotUtils.emptyIfNull(errorStatus.getString("admin_jid")) ;
            errorMsg=String.format(TApplication.getAppContext().getResources().getString(R.string.admin_changed_to),newName);
        } catch (JSONException e) {
        }
        // The alarm time arrives in seconds and is multiplied by 1000 for the millisecond
        // formatter; e.g. 1000 becomes 1,000,000 ms. With no time given, the current time in
        // seconds is used, so the result is "now".
        displayNotifyMsg.setmTime(TimeUtils.formatFullDateTime(errorStatus.optLong("robot_post_alarm_time", System.currentTimeMillis() / 1000) * 1000));
        displayNotifyMsg.setmMsg(errorMsg);
        return msgClass;
    }

    /**
     * Uses message type 2. It returns the LOW_POWER class ordinal for the low-power code and the
     * ERROR class for every other code, including when robot_error is missing.
     */
    public static int buildErrorMessage(String robotJid, DisplayNotifyMsg displayNotifyMsg, JSONObject errorStatus){
        int msgClass = NotifyClass.NOTIFY_CLASS_ERROR.ordinal();
        displayNotifyMsg.setmJid(robotJid);
        displayNotifyMsg.setmName(robotJid);
        displayNotifyMsg.setmMsgType(2);
        // Shown when robot_error is absent and also passed to getRobotErrorText as the fallback
        // for codes it does not know.
        String errorMsg = TApplication.getAppContext().getResources().getString(R.string.error_unknown);
        try {
            int code = errorStatus.getInt("robot_error");
            errorMsg = getRobotErrorText(code, errorMsg);
            // Runs only if getInt succeeded, so a missing code keeps the ERROR class set above.
            msgClass = errorClassOf(code).ordinal();
        } catch (JSONException e) {
        }
        // Same seconds-to-milliseconds conversion, with the current time as the default, as in
        // buildAdminChangeMessage.
        String msgTime = TimeUtils.formatFullDateTime(errorStatus.optLong("robot_post_alarm_time", System.currentTimeMillis() / 1000) * 1000);
        displayNotifyMsg.setmTime(msgTime);
        displayNotifyMsg.setmMsg(errorMsg);
        return msgClass;
    }

    /**
     * Checks the code against each RobotWorkStatus code in turn; the first match picks the text,
     * and an unmatched code returns errorMsg as passed in. Several codes reuse another entry's
     * string (60022 uses the 60006 text, the low-power code uses robot_error3, 60031 uses
     * robot_error2), so editing one of those strings changes more than one code.
     */
    public static String getRobotErrorText(int code, String errorMsg) {
        if (RobotWorkStatus.ROBOT_ERROR_LEFT_WHEEL.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60002);
        } else if (RobotWorkStatus.ROBOT_ERROR_RIGHT_WHEEL.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60003);
        } else if (RobotWorkStatus.ROBOT_ERROR_LEFT_BRUSH.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60004);
        } else if (RobotWorkStatus.ROBOT_ERROR_RIGHT_BRUSH.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60005);
        } else if (RobotWorkStatus.ROBOT_ERROR_FLOATING.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60006);
        } else if (RobotWorkStatus.ROBOT_ERROR_COLLISION.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60007);
        } else if (RobotWorkStatus.ROBOT_ERROR_GROUND.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60008);
        } else if (RobotWorkStatus.ROBOT_ERROR_FAN.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60009);
        } else if (RobotWorkStatus.ROBOT_ERROR_CHARGE.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60010);
        } else if (RobotWorkStatus.ROBOT_ERROR_DUSTBOX.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60011);
        } else if (RobotWorkStatus.ROBOT_ERROR_LOWPOWER.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error3);
        } else if (RobotWorkStatus.ROBOT_ERROR_GUN_SHUA.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60013);
        } else if (RobotWorkStatus.ROBOT_ERROR_DUSTBOX2.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60014);
        } else if (RobotWorkStatus.ROBOT_ERROR_CHARGE_FOUND.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60015);
        } else if (RobotWorkStatus.ROBOT_ERROR_CHARGE_ERROR.code == code) {
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60016);
        } else if(RobotWorkStatus.ROBOT_ERROR_60017.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60017);
        } else if(RobotWorkStatus.ROBOT_ERROR_60018.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60018);
        } else if(RobotWorkStatus.ROBOT_ERROR_60019.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60019);
        } else if(RobotWorkStatus.ROBOT_ERROR_60020.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60020);
        } else if(RobotWorkStatus.ROBOT_ERROR_60021.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60021);
        } else if(RobotWorkStatus.ROBOT_ERROR_60022.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60006);
        } else if(RobotWorkStatus.ROBOT_ERROR_60023.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60023);
        } else if(RobotWorkStatus.ROBOT_ERROR_60024.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60024);
        } else if(RobotWorkStatus.ROBOT_ERROR_60025.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60025);
        } else if(RobotWorkStatus.ROBOT_ERROR_60026.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60026);
        } else if(RobotWorkStatus.ROBOT_ERROR_60027.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60027);
        } else if(RobotWorkStatus.ROBOT_ERROR_60028.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60028);
        } else if(RobotWorkStatus.ROBOT_ERROR_60029.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60029);
        } else if(RobotWorkStatus.ROBOT_ERROR_60030.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60030);
        } else if(RobotWorkStatus.ROBOT_ERROR_60031.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error2);
        } else if(RobotWorkStatus.ROBOT_ERROR_60032.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60032);
        } else if(RobotWorkStatus.ROBOT_ERROR_60033.code == code){
            errorMsg = TApplication.getAppContext().getResources().getString(R.string.robot_error60033);
        }
        return errorMsg;
    }

    /**
     * The low-power code is split out so that buildErrorMessage can report it in its own class.
     */
    private static NotifyClass errorClassOf(int code) {
        return RobotWorkStatus.ROBOT_ERROR_LOWPOWER.code == code
                ? NotifyClass.NOTIFY_CLASS_LOW_POWER : NotifyClass.NOTIFY_CLASS_ERROR;
    }

    /**
     * The same split used for text types: buildNotifyText applies it only to codes that fall
     * through to getRobotErrorText.
     */
    private static NotifyMsgType errorMsgTypeOf(int code) {
        return RobotWorkStatus.ROBOT_ERROR_LOWPOWER.code == code
                ? NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER : NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY;
    }

    /**
     * A missed call needs no payload. For every other type, "command" must hold a JSON object: a
     * missing key gives "", and new JSONObject("") throws JSONException to the caller. Types with
     * no branch here, and subscriptions, return "".
     */
    public static String buildNotifyText(String userName, int msgType, JSONObject notifyResponse, NotifyMessage notifyMessage) throws JSONException {
        String msg = "";
        if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_MISSED_CALL.ordinal()) {
            msg = TApplication.getAppContext().getResources().getString(R.string.connect_request);
        } else {
            JSONObject command = new JSONObject(notifyResponse.optString("command"));
            if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal()) {
                String user = command.optString("robot_ctrled_dev_nick_name", "");
                int ctrledStatus = command.optInt("robot_ctrled_dev_status", 0);
                // userName is passed along, but buildDoorMagnicText builds its text from the nick
                // name and status only.
                msg = buildDoorMagnicText(userName, user, ctrledStatus);
            } else if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE.ordinal()) {
                DisplayNotifyMsg dnm = new DisplayNotifyMsg();
                // The boolean result is ignored; without target_version the text is whatever a
                // fresh DisplayNotifyMsg holds.
                parseUpdateNotice(dnm, command);
                msg = dnm.getmMsg();
            } else if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal()) {
                int errorCode;
                msg = TApplication.getAppContext().getResources().getString(R.string.error_unknown);
                // optInt turns a missing robot_error into 0, which is then compared like any other
                // code. The value is stored as the content type before any text is chosen.
                errorCode = command.optInt("robot_error");
                notifyMessage.setContentType(errorCode);
                // These comparisons use ErrorCode ordinals, and they come before the
                // RobotWorkStatus codes used in the final else branch. Of this group, only
                // LOW_BATTERY also changes the text type.
                if (errorCode == ErrorCode.PROSECUTORS_FAULT.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error1);
                } else if (errorCode == ErrorCode.THE_SWEEP_FAULT.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error2);
                } else if (errorCode == ErrorCode.LOW_BATTERY.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error3);
                    notifyMessage.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal());
                } else if (errorCode == ErrorCode.LEFT_AND_RIGHT_WHEEL_FAILURE.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error4);
                } else if (errorCode == ErrorCode.DUST_BOX_FAULT.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error5);
                } else if (errorCode == ErrorCode.ROBOT_ERROR_FLOATING.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error60006);
                } else if (errorCode == ErrorCode.ROBOT_ERROR_FAN.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error60009);
                } else if (errorCode == ErrorCode.ROBOT_ERROR_BRUSH.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_error8);
                } else if (errorCode == ErrorCode.ROBOT_ERROR_COLLISION.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.reason_9_1_1);
                } else {
                    // Codes not listed in ErrorCode are looked up in the RobotWorkStatus table,
                    // with error_unknown as the fallback. Their text type is set to LOW_POWER or
                    // ROBOT_MALFUNCTION_NOTIFY.
                    msg = getRobotErrorText(errorCode, msg);
                    notifyMessage.setTextType(errorMsgTypeOf(errorCode).ordinal());
                }
            } else if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_ADMIN_CHANGE.ordinal()) {
                DisplayNotifyMsg dnm = new DisplayNotifyMsg();
                // userName takes the place of the robot jid here. Only the text is kept, and the
                // class ordinal it returns is dropped.
                buildAdminChangeMessage(userName, dnm, command);
                msg = dnm.getmMsg();
            } else if (msgType != NotifyMsgType.NOTIFY_MSG_TYPE_SUBSCRIPTION.ordinal()) {
                if (msgType == NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal()) {
                    msg = TApplication.getAppContext().getResources().getString(R.string.robot_working_low_power);
                } else if (msgType == NotifyMsgType.NOTIFY_MSG_CLASS_UPGRADE_STATUS.ordinal()) {
                    DisplayNotifyMsg dnm = new DisplayNotifyMsg();
                    // The upgrade status number becomes the content type; it is 0 when the payload
                    // has no update_status.
                    notifyMessage.setContentType(parseUpgradeStatus(dnm, command));
                    msg = dnm.getmMsg();
                }
            }
        }
        return msg;
    }

    /**
     * Gives the NONE status ordinal when the key is missing, so callers always get a number to
     * compare with the CtrledDevStatus ordinals.
     */
    public static int getCtrledDevStatus(JSONObject command) {
        return command.optInt("robot_ctrled_dev_status", CtrledDevStatus.ROBOT_CTRLED_DEV_STATUS_NONE.ordinal());
    }

    /**
     * userName is not used. Statuses other than the four door-sensor ordinals keep the generic
     * robot_error0 text, and each template is formatted with the device name only.
     */
    public static String buildDoorMagnicText(String userName, String deviceName, int deviceStatus) {
        String msg = TApplication.getAppContext().getResources().getString(R.string.robot_error0);
        if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_ATTACHED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.attached), deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_DETACHED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.detached), deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_ADDED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.add_alarm), deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_LOWPOWER.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.alarm_low_power), deviceName);
        }
        return msg;
    }

    /**
     * Same status-to-template mapping as buildDoorMagnicText, except that these notify templates
     * take two arguments in order, the user name and then the device name. A template whose
     * placeholders differ in count or order would format wrongly.
     */
    public static String buildDoorMagnicNotifyText(String userName, String deviceName, int deviceStatus) {
        String msg = TApplication.getAppContext().getResources().getString(R.string.robot_error0);
        if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_ATTACHED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.notify_attached), userName, deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_DETACHED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.notify_detached), userName, deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_ADDED.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.notify_add_alarm), userName, deviceName);
        } else if (deviceStatus == CtrledDevStatus.ROBOT_CTRLED_DOOR_MAGNIC_LOWPOWER.ordinal()) {
            msg = String.format(TApplication.getAppContext().getResources().getString(R.string.notify_alarm_low_power), userName, deviceName);
        }
        return msg;
    }
}
