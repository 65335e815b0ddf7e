/*
 * Static helpers for a robot cleaner app. They recognize devices by name prefix and Wi-Fi SSID,
 * pick display names for contacts, turn device shadow JSON into AwsRobotStatus fields, and render
 * status codes as text, icons and schedules. Shadow data enters through parseReportedState or
 * parseDesiredState, which use toWorkingStatusCode, toErrorCode and toFanLevel to store integer
 * codes. updateRobotStatus, applyStatusToRobot and applyWorkingStatus copy those codes into the
 * RobotInfo's RobotStatus, folding every cleaning mode into the single WORKING code while keeping
 * the exact mode as path status. getRobotStatusText, getRobotStatusDescription and
 * getRobotStatusIcon then read that RobotStatus. The only class-level state is the separator
 * shared by parseScheduleDays and joinIntList.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.simple.VisualRobotActivity;
import com.talrirex.tatajia.activity.simple.visual.TrackData;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.protocol.ErrorCode;
import com.talrirex.tatajia.protocol.RobotModel;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.protocol.UserRight;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.ContactAndDeviceForRobot;
import com.talrirex.tatajia.model.ContactStruct;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.GyroBean;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.WallBean;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.service.UpdateService;
import com.talrirex.tatajia.utils.auth.IotManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人相关工具类
 */
public class RobotUtils {

    /**
     * parseScheduleDays splits on this separator (as a regex, where a comma is literal) and
     * joinIntList joins with it, which keeps the two methods inverse; changing it changes the
     * stored text format for both.
     */
    private static String LIST_SEPARATOR = ",";

    /**
     * Only the name is lowercased, not the prefixes, so a RobotModel whose modelName contains
     * uppercase letters can never match. A null name returns false, and so does an empty prefixes
     * array. Example: with a modelName of "abc-", the name "ABC-12" becomes "abc-12" and matches.
     */
    public static boolean startsWithAnyPrefix(String objectName, RobotModel... prefixes) {
        if (objectName != null) {
            objectName = objectName.toLowerCase();
            for (RobotModel prefix : prefixes) {
                if (objectName.startsWith(prefix.modelName)) return true;
            }
        }
        return false;
    }

    /**
     * Tests every RobotModel constant in declaration order and stops at the first match.
     */
    public static boolean startsWithKnownPrefix(String objectName) {
        return startsWithAnyPrefix(objectName, RobotModel.values());
    }

    /**
     * This check and the four after it return false for any input, so a condition built on them is
     * never true.
     */
    public static boolean isUnsupportedModel(String thing) {
        return false;
    }

    public static boolean isLegacyModel(String thing) {
        return false;
    }

    public static boolean isOtherModel(String thing) {
        return false;
    }

    public static boolean isExcludedModel(String thing) {
        return false;
    }

    public static boolean isRestrictedModel(String thing) {
        return false;
    }

    public static Intent createVisualRobotIntent(Context context, String robotType) {
        return new Intent(context, VisualRobotActivity.class);
    }

    public static boolean isKnownRobotName(String objectName) {
        return RobotUtils.startsWithKnownPrefix(objectName);
    }

    /**
     * Returns true for every input, so the naming helpers below uppercase user parts and names
     * wherever they consult it.
     */
    public static boolean shouldUppercase(String thing) {
        return true;
    }

    /**
     * Returns true for any model string, null included.
     */
    public static boolean isAllowed(String model) {
        return true;
    }

    /**
     * Both robotInfo and its contact must be non-null. The stored right is compared with the
     * ordinal of UserRight.CTL_ADMIN, so reordering the UserRight constants changes who counts as
     * admin.
     */
    public static boolean isAdmin(RobotInfo robotInfo) {
        return robotInfo != null &&
                robotInfo.getContact() != null &&
                robotInfo.getUserRight() == UserRight.CTL_ADMIN.ordinal();
    }

    public static boolean hasDeviceDomain(String jid) {
        // Compares the JID's domain case-sensitively with a fixed lowercase string. A JID for
        // which getDomain returns null yields false; getDomain is called twice.
        return (JidUtils.getDomain(jid) == null) ? false :
                (JidUtils.getDomain(jid).equals("yubot"));
    }

    public static boolean isOnline(Contact contact) {
        // Everything that is not offline counts as online, including the status -100 that
        // isPendingContact tests.
        return !RobotUtils.isOffline(contact);
    }

    public static boolean isOffline(Contact contact) {
        // Status values 100 and 200 are the offline values. getRobotStatusText, getRobotStatusIcon
        // and getRobotStatusDescription test the same two values inline, so all four must change
        // together. contact must be non-null.
        return contact.getStatus() == 100 ||
                contact.getStatus() == 200;
    }

    public static boolean isPendingContact(Contact contact) {
        return contact.getStatus() == -100;
    }

    public static boolean isOnDeviceHotspot(Context context) {
        // A null context or an unknown SSID gives false.
        boolean compatible = false;
        if (context != null) {
            String ssid = CommonUtils.getCurrentSsid(context);
            if (ssid != null) {
                // The regex removes one pair of surrounding double quotes. The remaining SSID must
                // then equal one of the two fixed names exactly, case included; a name with an
                // extra suffix does not match. This differs from isRobotSsid, which matches
                // prefixes and ignores case.
                compatible = ssid.replaceAll("^[\"](.*)[\"]$", "$1").
                        matches("(Yubot)|(HAIER-ROBOT)");
            }
        }
        return compatible;
    }

    public static boolean isConnectedToRobotWifi(Context context) {
        // context must be non-null. The SSID is checked first, so an unknown SSID returns false
        // before any network inspection.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String ssid = CommonUtils.getCurrentSsid(context);
        if (ssid == null) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            // When there is not exactly one network (none, or Wi-Fi plus mobile data), the network
            // list gives no clear answer, so the SSID alone decides.
            if (networks.length != 1) return isRobotSsid(ssid);

            NetworkInfo networkInfo = cm.getNetworkInfo(networks[0]);
            if (networkInfo == null) return isRobotSsid(ssid);
            // With exactly one network, a non-Wi-Fi network returns false even if a robot-like
            // SSID is still reported.
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) return false;

            return networkInfo.isConnected() && isRobotSsid(ssid);
        } else {
            // Below API 21 the Wi-Fi NetworkInfo is read directly; a null info falls back to the
            // SSID check, as in the newer path.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null) return isRobotSsid(ssid);
            return networkInfo.isConnected() && isRobotSsid(ssid);
        }
    }

    public static boolean isRobotSsid(String ssid) {
        // Strips one pair of quotes and uppercases the SSID, then requires it to start with one of
        // the fixed uppercase patterns (each ends in .*), so the input's case does not matter.
        // ssid must be non-null; isConnectedToRobotWifi checks this before calling.
        return ssid.replaceAll("^[\"](.*)[\"]$", "$1").toUpperCase().
                matches("(HAIERROBOT.*)|(HAIER###.*)|(ROBOT###.*)" +
                        "|(MAMORU.*)|(SANSUI.*)|(ROBOT.*)|(SOCKET.*)|(LAMP.*)|(JOLOG###.*)");
    }

    public static boolean applyWifiHint(String language, String ssid,
                                        Context context, ImageView hintImage,
                                        TextView hintText) {
        // The hint text is written only when hintImage is non-null, and it is hintText that gets
        // written, so hintText must be non-null whenever hintImage is. The return value depends
        // only on ssid: whether its uppercase form starts with the fixed prefix.
        if (hintImage != null) {
            hintText.setText(context.getString(R.string.swConfig_hint3));
        }
        return ssid.toUpperCase().startsWith("ROBOT###");
    }

    //===============================================
    // data handling routines for getting images
    //===============================================
    public static byte[] decryptPayload(byte[] payload, int encryptionKey) {
        // The bytes go through image handling. The same int is passed to decodeSampledSquare and
        // to cropSquare, and the cropped bitmap is re-encoded as PNG bytes.
        Bitmap bm = BitmapUtils.decodeSampledSquare(payload, encryptionKey);
        bm = BitmapUtils.cropSquare(bm, encryptionKey);
        return BitmapUtils.toPngBytes(bm);
    }

    public static String removeAtSuffix(String jid) {
        // A null jid becomes the empty string. Otherwise everything from the last '@' on is
        // dropped: "a@b@c" gives "a@b", and "abc" comes back unchanged.
        if (jid == null) {
            jid = "";
        } else if (jid.contains("@")) {
            jid = jid.substring(0, jid.lastIndexOf("@"));
        }
        return jid;
    }

    public static String getDisplayJid(String jid) {
        return PlaceManager.formatForDisplay(jid);
    }

    public static String getRobotId(RobotInfo robotInfo) {
        // Takes the user part of the contact's JID and uppercases it, because shouldUppercase is
        // true for any input. robotInfo and its contact must be non-null.
        String userName = JidUtils.getUserPart(robotInfo.getContact().getJID());
        if (shouldUppercase(robotInfo.getContact().getJID())) {
            userName = userName.toUpperCase();
        }
        return userName;
    }

    public static String getContactDisplayJid(Contact contact) {
        return getDisplayJid(contact.getJID());
    }

    public static String getRobotDisplayJid(ContactAndDeviceForRobot contact) {
        return PlaceManager.formatForDisplay(contact.getmUserJid());
    }

    public static boolean hasNoCustomNickname(RobotInfo robotInfo) {
        Contact contact = robotInfo.getContact();
        // True only when the nickname is empty or merely repeats the JID user part, and that user
        // part is longer than 12 characters. Example: a 13-character user part with no nickname
        // gives true; a 12-character one gives false.
        return (TextUtils.isEmpty(contact.getmNickName()) ||
                contact.getmNickName().equals(JidUtils.getUserPart(contact.getJID())))
                && JidUtils.getUserPart(contact.getJID()).length() > 12;
    }

    public static String getContactDisplayName(Contact contact) {
        // Preference order: a real nickname (non-empty and different from the JID user part), then
        // the name passed through stripIddPrefix, then the JID passed through formatForDisplay.
        // getRobotNickOrName and getContactStructName apply the same order to their own types.
        if (TextUtils.isEmpty(contact.getmNickName()) ||
                contact.getmNickName().equals(JidUtils.getUserPart(contact.getJID()))) {

            return TextUtils.isEmpty(contact.getName()) ? PlaceManager.formatForDisplay(contact.getJID())
                    : PlaceManager.stripIddPrefix(contact.getName());
        }

        return contact.getmNickName();
    }

    public static String getRobotDisplayName(RobotInfo robotInfo) {
        return RobotUtils.getContactName(robotInfo.getContact(), true);
    }

    public static String getContactName(Contact contact, boolean showNickName) {
        String name = null;

        // With showNickName false this delegates to getContactDisplayName. Otherwise the order is
        // nickname, then raw name, then JID user part; the last two are uppercased through
        // shouldUppercase, and unlike getContactDisplayName this path never calls stripIddPrefix
        // or formatForDisplay. Example: no nickname and name "ab" give "AB".
        if (!showNickName) {
            return RobotUtils.getContactDisplayName(contact);
        }

        if (TextUtils.isEmpty(contact.getmNickName()) ||
                contact.getmNickName().equals(JidUtils.getUserPart(contact.getJID()))) {
            if (TextUtils.isEmpty(contact.getName())) {
                name = JidUtils.getUserPart(contact.getJID());
                if (shouldUppercase(contact.getJID())) {
                    name = name.toUpperCase();
                }
            } else if (shouldUppercase(contact.getJID())) {
                name = contact.getName().toUpperCase();
            } else {
                name = contact.getName();
            }
        } else {
            name = contact.getmNickName();
        }

        return name;
    }

    public static String getRobotNickOrName(ContactAndDeviceForRobot contact) {
        if (TextUtils.isEmpty(contact.getmNickName()) ||
                contact.getmNickName().equals(JidUtils.getUserPart(contact.getmUserJid()))) {

            return TextUtils.isEmpty(contact.getmUserName()) ? PlaceManager.formatForDisplay(contact.getmUserJid())
                    : PlaceManager.stripIddPrefix(contact.getmUserName());
        }

        return contact.getmNickName();
    }

    public static String getContactStructName(ContactStruct contact) {
        if (TextUtils.isEmpty(contact.getmNickName()) ||
                contact.getmNickName().equals(JidUtils.getUserPart(contact.getmUserJid()))) {

            return TextUtils.isEmpty(contact.getmUserName()) ? PlaceManager.formatForDisplay(contact.getmUserJid())
                    : PlaceManager.stripIddPrefix(contact.getmUserName());
        }

        return contact.getmNickName();
    }

    public static String toUpperIfUserPart(String jid, String name) {
        // Uppercases name only when it equals the JID's user part exactly, so a name the user
        // chose stays as typed. getUserPart must return non-null for jid.
        if (JidUtils.getUserPart(jid).equals(name) && shouldUppercase(name)) {
            name = name.toUpperCase();
        }
        return name;
    }

    public static String emptyIfNull(String str) {
        // Null and "" both give ""; any other string is returned unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getMessageSenderName(NotifyMessage message) {
        // A non-empty nickname wins. Otherwise the sender JID's user part is used, uppercased
        // through shouldUppercase.
        if (!TextUtils.isEmpty(message.getNickName())) {
            return message.getNickName();
        }

        return shouldUppercase(message.getFrom()) ?
                JidUtils.getUserPart(message.getFrom()).toUpperCase() :
                JidUtils.getUserPart(message.getFrom());
    }

    public static Bitmap decodeBitmap(Resources resources,
                                      byte[] bitmapBytes, boolean grayScaleBackground,
                                      int... avatarResIds) {
        // Fixes the size multiplier passed to roundCornersRatio at 0.5.
        return decodeScaledBitmap(resources, bitmapBytes, grayScaleBackground,
                0.5f, avatarResIds);
    }

    public static Bitmap decodeScaledBitmap(Resources resources,
                                            byte[] bitmapBytes, boolean grayScaleBackground,
                                            float sizeMultiplier, int... avatarResIds) {
        // Decoded bytes get rounded corners, and are turned grey first only when
        // grayScaleBackground is set and at least two resource ids are given.
        Bitmap bitmap = BitmapUtils.decodeBytes(bitmapBytes);
        if (bitmap != null) {
            if (grayScaleBackground && avatarResIds.length > 1) {
                bitmap = BitmapUtils.roundCornersRatio(BitmapUtils.toGrayscale(bitmap), sizeMultiplier);
            } else {
                bitmap = BitmapUtils.roundCornersRatio(bitmap, sizeMultiplier);
            }
        } else {
            // If decoding yields null, a resource is used instead: the second id under the same
            // grey condition, otherwise the first. At least one id is therefore required, or
            // avatarResIds[0] throws ArrayIndexOutOfBoundsException. These fallback bitmaps are
            // not rounded.
            if (grayScaleBackground && avatarResIds.length > 1) {
                bitmap = BitmapFactory.decodeResource(resources, avatarResIds[1]);
            } else {
                bitmap = BitmapFactory.decodeResource(resources, avatarResIds[0]);
            }
        }
        return bitmap;
    }

    public static String getCurrentLanguage() {
        // Reads the language string resource through the application context, so the result
        // follows the app's resource configuration, not any argument.
        return TApplication.getAppContext().getString(R.string.language);
    }

    public static String getRobotStatusText(RobotInfo info, Context context) {
        RobotStatus status = info.getmRobotStatus();
        String robotStatusText;
        // The contact's offline status is tested before the RobotStatus, so an offline robot shows
        // the offline text even if an older status is still stored. A null status shows the
        // querying text; otherwise getRobotStatusLabel picks the text. info and its contact must
        // be non-null.
        if (info.getContact().getStatus() == 100 ||
                info.getContact().getStatus() == 200) {
            robotStatusText = context.getResources().getString(R.string.robot_status_offline);
        } else if (status == null) {
            robotStatusText = context.getResources().getString(R.string.robot_status_querying);
        } else {
            robotStatusText = getWorkingStatusText(info, context);
        }

        return robotStatusText;
    }

    private static String getWorkingStatusText(RobotInfo info, Context context) {
        return getRobotStatusLabel(info, context);
    }

    public static GyroBean buildGyroBean(AwsRobotStatus robotStatus) {

        // Returns a GyroBean only when both coordinate strings are non-empty, pointNum is positive
        // and the two Base64 decodes have equal length; every other case returns null.
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it. The bean also carries the clean time from the same status.
        String pointX = robotStatus.getRobotX();
        String pointY = robotStatus.getRobotY();
        int pointNum = robotStatus.getPointNum();

        Logger.logInfo("处理字符串",pointX+"----"+pointY);
        //开始处理激光数据
        if(!TextUtils.isEmpty(pointX) && !TextUtils.isEmpty(pointY)&&pointNum>0){
            byte[] pointXBuff = Base64.decode(pointX, Base64.DEFAULT);
            byte[] pointYBuff = Base64.decode(pointY, Base64.DEFAULT);
            Logger.logInfo("字符串处理结果",pointXBuff+"----"+pointYBuff);

            if (pointXBuff.length == pointYBuff.length) {
                GyroBean tempBean = new GyroBean();
                tempBean.setPointX(pointXBuff);
                tempBean.setPointY(pointYBuff);
                tempBean.setTime(robotStatus.getCleanTime());
                tempBean.setPointNum(pointNum);
                return tempBean;
            }
        }else {
            return null;
        }
        return null;
    }

    public static void resubscribeShadowTopic(String thingName) {
        // Builds the AWS IoT shadow update/documents topic for this thing and subscribes to it
        // again. Any exception from subscribing disconnects the MQTT manager instead of
        // propagating.
        String currentTopic = "$aws/things/" + thingName + "/shadow/update/documents";
        try {
            Logger.logInfo("再次订阅话题", currentTopic + "\n");
            IotManager.getInstance().subscribeTopic(currentTopic);
        } catch (Exception e) {
            Logger.logInfo("订阅话题时异常", "再次订阅话题异常重新链接Mqtt");
            IotManager.getInstance().getMqttManager().disconnect();
        }
    }

    public static void parseReportedState(AwsRobotStatus robotStatus, JSONObject reported) {
        // All reads share one try block. A JSONException from getInt on a non-numeric entry of
        // charger_point, goto_point, ul_pos or dr_pos therefore skips every field after it,
        // leaving robotStatus partly updated; the error is only logged. Most strings default to ""
        // and numbers to 0 and are written even when absent, so a report without a key clears the
        // earlier value. The robot path, firmware_version and the optional arrays are kept unless
        // present.
        try {
            // optString without a default gives "" when the key is missing, and
            // toWorkingStatusCode maps "" to 0.
            String working_status = reported.optString("working_status");
            String error_info = reported.optString("error_info", "");
            int battery_level = reported.optInt("battery_level", 0);

            robotStatus.setError_info(RobotUtils.toErrorCode(error_info));
            robotStatus.setBattery_level(battery_level);

            // The code and the raw string are stored twice. Here they go into working_status,
            // which parseDesiredState may later replace with a requested value; a few lines down
            // they go into the reported copies, which only this method writes.
            int wStatus = RobotUtils.toWorkingStatusCode(working_status);
            robotStatus.setWorking_status(wStatus);
            robotStatus.setWorking_status_s(working_status);

            String water_level = reported.optString("water_tank_shift", "");
            // The water level is stored both as the current value and as the reported value.
            // parseDesiredState overwrites only the current one, so the reported copy keeps what
            // the device said.
            robotStatus.setWater_level(water_level);
            robotStatus.setReported_water_level(water_level);

            String fan_status = reported.optString("fan_status", "");
            robotStatus.setFan_status(RobotUtils.toFanLevel(fan_status));

            // 没有风机状态但有水箱档位时，认为装有水箱
            if (TextUtils.isEmpty(fan_status) && !TextUtils.isEmpty(water_level)) {
                // hasWaterTank is only ever set to true here; a later report that does include a
                // fan status does not reset it.
                robotStatus.setHasWaterTank(true);
            }

            //保存设备上报状态
            robotStatus.setReported_working_status(wStatus);
            robotStatus.setReported_working_status_s(working_status);

            Logger.logInfo("解析reported状态：", working_status + "--" + wStatus);
            String robotX = reported.optString("robot_x", "");
            String robotY = reported.optString("robot_y", "");
            Logger.logInfo("获取到的原始字符串:", "robotX:" + robotX + "  robotY:" + robotY);
            boolean overRidge = reported.optBoolean("over_ridge", false);
            boolean continueClean = reported.optBoolean("continue_clean", false);
            String voice_switch = reported.optString("voice_switch", "");
            // Read as a string with default "false" and compared ignoring case at the end, so only
            // a value whose text is "true" sets the flag; a JSON boolean true also reads as
            // "true".
            String map_research_completed = reported.optString("map_research_completed", "false");

            //虚拟墙线
            String wall_line_x = reported.optString("virtual_wall_line_x", "");
            String wall_line_y = reported.optString("virtual_wall_line_y", "");
            int wall_line_point_num = reported.optInt("virtual_wall_line_point_num", 0);

            //虚拟墙矩形
            String wall_rect_x = reported.optString("virtual_wall_rect_x", "");
            String wall_rect_y = reported.optString("virtual_wall_rect_y", "");
            int wall_rect_point_num = reported.optInt("virtual_wall_rect_point_num", 0);

            //已经清洁区域
            double clean_area = reported.optDouble("clean_area", 0);

            //目的地
            JSONArray goto_point_i = reported.optJSONArray("goto_point");
            JSONArray charger_point_i = reported.optJSONArray("charger_point");

            //目标路径
            String goto_path_x = reported.optString("goto_path_x", "");
            String goto_path_y = reported.optString("goto_path_y", "");

            // A point needs at least two entries and only the first two are used, so [10, 20, 30]
            // gives {10, 20}. A shorter or missing array keeps the previous point.
            if (null != charger_point_i && charger_point_i.length() > 1) {
                int[] point = new int[]{charger_point_i.getInt(0), charger_point_i.getInt(1)};
                robotStatus.setCharger_point(point);
            }
            if (null != goto_point_i && goto_point_i.length() > 1) {
                int[] point = new int[]{goto_point_i.getInt(0), goto_point_i.getInt(1)};
                robotStatus.setGoto_point(point);
            }

            int point_num = 0;
            // These four models report their point count under robot_point_num; every other model
            // uses point_num.
            if (RobotUtils.startsWithAnyPrefix(robotStatus.getThing_Name(), RobotModel.ROBOT_TAB_TS60H, RobotModel.ROBOT_TAB_QS60S,
                    RobotModel.ROBOT_TAB_TS60BSC, RobotModel.ROBOT_YG_BV10002)) {
                point_num = reported.optInt("robot_point_num", 0);
            } else {
                point_num = reported.optInt("point_num", 0);
            }

            int clean_time = reported.optInt("clean_time", 0);

            Logger.logInfo("获取到的原始字符串:", "robotX:" + robotX + "  robotY:" + robotY);
            // The robot path is replaced only when both strings are non-empty and the count is
            // positive, so an update without path data keeps the last path for buildGyroBean.
            if (!TextUtils.isEmpty(robotX) && !TextUtils.isEmpty(robotY) && point_num > 0) {
                robotStatus.setRobotX(robotX);
                robotStatus.setRobotY(robotY);
                robotStatus.setPointNum(point_num);
            }

            JSONArray ul_pos = reported.optJSONArray("ul_pos");
            JSONArray dr_pos = reported.optJSONArray("dr_pos");
            String map_data = reported.optString("map_data", "");
            int full_map_version = reported.optInt("full_map_version", 0);
            if (null != ul_pos && ul_pos.length() > 1) {
                int[] point = new int[]{ul_pos.getInt(0), ul_pos.getInt(1)};
                robotStatus.setUl_pos(point);
            }
            if (null != dr_pos && dr_pos.length() > 1) {
                int[] point = new int[]{dr_pos.getInt(0), dr_pos.getInt(1)};
                robotStatus.setDr_pos(point);
            }

            // Map data and version are written even when the keys are absent, as "" and 0.
            robotStatus.setMap_data(map_data);
            robotStatus.setFull_map_version(full_map_version);

            robotStatus.setCleanTime(clean_time);
            robotStatus.setClean_area(clean_area);

            robotStatus.setWall_line_x(wall_line_x);
            robotStatus.setWall_line_y(wall_line_y);
            robotStatus.setWall_rect_x(wall_rect_x);
            robotStatus.setWall_rect_y(wall_rect_y);
            robotStatus.setWall_line_point_num(wall_line_point_num);
            robotStatus.setWall_rect_point_num(wall_rect_point_num);
            robotStatus.setGoto_path_x(goto_path_x);
            robotStatus.setGoto_path_y(goto_path_y);
            robotStatus.setMap_research_completed(map_research_completed.equalsIgnoreCase("true"));

            robotStatus.setVoice_switch(voice_switch);
            robotStatus.setReported_voice_switch(voice_switch);
            robotStatus.setContinue_clean(continueClean);
            robotStatus.setOver_ridge(overRidge);

            String yugong_software_version = reported.optString("yugong_software_version", "");
            String vendor_software_version = reported.optString("vendor_software_version", "");
            String vendor_system_version = reported.optString("vendor_system_version", "");
            String vendor_firmware_version = reported.optString("vendor_firmware_version", "");
            String firmware_version = reported.optString("firmware_version");

            robotStatus.setYugong_software_version(yugong_software_version);
            robotStatus.setVendor_software_version(vendor_software_version);
            robotStatus.setVendor_system_version(vendor_system_version);
            robotStatus.setVendor_firmware_version(vendor_firmware_version);
            // Unlike the four other version strings, firmware_version keeps its old value when the
            // report lacks it or sends it empty.
            if (!TextUtils.isEmpty(firmware_version)) {
                robotStatus.setFirmware_version(firmware_version);
            }

            //禁区坐标
            JSONArray forbidden_zone_x = reported.optJSONArray("forbidden_zone_x");
            JSONArray forbidden_zone_y = reported.optJSONArray("forbidden_zone_y");
            //规划矩形框x坐标值：
            JSONArray planning_rect_x = reported.optJSONArray("planning_rect_x");
            //规划矩形框y坐标值：
            JSONArray planning_rect_y = reported.optJSONArray("planning_rect_y");
            //虚拟墙x坐标点：
            JSONArray laser_wall_line_x = reported.optJSONArray("laser_wall_line_x");
            //虚拟墙y坐标点：
            JSONArray laser_wall_line_y = reported.optJSONArray("laser_wall_line_y");
            //目标路径x轴坐标：
            JSONArray laser_goto_path_x = reported.optJSONArray("laser_goto_path_x");
            //目标路径y轴坐标：
            JSONArray laser_goto_path_y = reported.optJSONArray("laser_goto_path_y");
            int current_status_percentage = reported.optInt("current_status_percentage", 0);
            robotStatus.setCurrent_status_percentage(current_status_percentage);

            // Each coordinate array goes through parseIntArray, which turns non-numeric entries
            // into 0. The x and y arrays are set independently, and their lengths are not checked
            // against each other here.
            if (null != forbidden_zone_x) {
                int[] point = RobotUtils.parseIntArray(forbidden_zone_x);
                robotStatus.setForbidden_zone_x(point);
            }

            if (null != forbidden_zone_y) {
                int[] point = RobotUtils.parseIntArray(forbidden_zone_y);
                robotStatus.setForbidden_zone_y(point);
            }

            if (null != planning_rect_x) {
                int[] point = RobotUtils.parseIntArray(planning_rect_x);
                robotStatus.setPlanning_rect_x(point);
            }

            if (null != planning_rect_y) {
                int[] point = RobotUtils.parseIntArray(planning_rect_y);
                robotStatus.setPlanning_rect_y(point);
            }

            if (null != laser_wall_line_x) {
                int[] point = RobotUtils.parseIntArray(laser_wall_line_x);
                robotStatus.setLaser_wall_line_x(point);
            }

            if (null != laser_wall_line_y) {
                int[] point = RobotUtils.parseIntArray(laser_wall_line_y);
                robotStatus.setLaser_wall_line_y(point);
            }

            if (null != laser_goto_path_x) {
                int[] point = RobotUtils.parseIntArray(laser_goto_path_x);
                robotStatus.setLaser_goto_path_x(point);
            }

            if (null != laser_goto_path_y) {
                int[] point = RobotUtils.parseIntArray(laser_goto_path_y);
                robotStatus.setLaser_goto_path_y(point);
            }


        } catch (Exception e) {
            Log.e("shadow解析有误", e.getMessage());
        }
    }

    public static void applyWorkingStatus(RobotInfo robotInfo, String awsMessage) {
        // Ignores a null robot or an empty message. The string is mapped to a code. Any cleaning
        // mode sets the overall status to WORKING while the path status keeps the exact code, so
        // getRobotStatusDescription can still name the mode. robotInfo.getmRobotStatus() must be
        // non-null. Example: a string mapping to ROBOT_CTRL_MODE_EDGE gives status WORKING and
        // path EDGE.
        if (robotInfo == null || TextUtils.isEmpty(awsMessage)) return;
        int wStatus = toWorkingStatusCode(awsMessage);
        if (isWorkingStatus(wStatus)) {
            robotInfo.getmRobotStatus().setRobotStatus(RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code);
        } else {
            robotInfo.getmRobotStatus().setRobotStatus(wStatus);
        }
        robotInfo.getmRobotStatus().setRobotPathStatus(wStatus);
    }

    public static boolean isWorkingStatus(int wStatus) {
        // These are the ten codes treated as active cleaning. All three copy methods fold them
        // into WORKING, so a new cleaning mode must be listed here to display as working.
        return (
                wStatus == RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_FIXED.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_Z.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_AUTO.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_EDGE.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_MOPPING.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_PLAN.code ||
                        wStatus == RobotWorkStatus.ROBOT_CTRL_MODE_ROOM.code ||
                        wStatus == RobotWorkStatus.PLANNING_LOCATION.code ||
                        wStatus == RobotWorkStatus.PLANNING_RECT.code);
    }

    public static void applyStatusToRobot(RobotInfo robotInfo, AwsRobotStatus robotStatus) {
        // Same folding as applyWorkingStatus, but from an already parsed status. Path status is
        // set in both branches here, whereas updateRobotStatus leaves it unchanged for non-working
        // codes.
        if (robotInfo == null || robotStatus == null) return;

        //是否是工作状态,设置工作状态
        if (RobotUtils.isWorkingStatus(robotStatus.getWorking_status())) {
            robotInfo.getmRobotStatus().setRobotStatus(RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code);
            robotInfo.getmRobotStatus().setRobotPathStatus(robotStatus.getWorking_status());
        } else {
            robotInfo.getmRobotStatus().setRobotStatus(robotStatus.getWorking_status());
            robotInfo.getmRobotStatus().setRobotPathStatus(robotStatus.getWorking_status());
        }
    }

    public static int toWorkingStatusCode(String working_status) {
        // Matching ignores case and the first matching branch wins; null or unknown strings give
        // 0. Several commands share a code: SPOT and FIXED both give ROBOT_CTRL_MODE_FIXED, and
        // CHARGING and VISUAL_CHARGING both give CHARGING. The PLAN command gives
        // ROBOT_CTRL_MODE_Z, while PLAN2 gives ROBOT_CTRL_MODE_PLAN.
        int wStatus = 0;
        Logger.logInfo("working_status",""+working_status);
        if (working_status != null) {

            if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_CLEAN_STOP.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_STANDBY.code;//待机
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_WORK_OVER.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_WORK_OVER.code;//工作完成
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_ERROR.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_ERROR.code;//错误
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_LOWPOWER.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_LOWPOWER.code;//低电量
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_WORKING.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code;//工作中
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_SPOT.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_FIXED.code;//定点清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_PLAN2.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_PLAN.code;//规划清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_PLAN.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_Z.code;//Z型清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_ROOM.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_ROOM.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_AUTO.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_AUTO.code;//自动清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_EDGE.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_EDGE.code;//边刷清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_FIXED.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_FIXED.code;//定点清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_Z.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_Z.code;//Z型清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_MODE_MOPPING.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_MODE_MOPPING.code;//拖地清扫
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_CHARGING.command) || working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_VISUAL_CHARGING.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code;//移到充电座并充满
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_CHARGE_OVER.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code;//充电完成
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_CHARGING2.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code;//正在充电
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_GO_CHARGE.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_GO_CHARGE.code;//设备返航中
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_STOP.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_STOP.code;//停止工作任务
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_WORK_STATUS_CTRL.command)) {
                wStatus = RobotWorkStatus.ROBOT_WORK_STATUS_CTRL.code;//被动式工作状态
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.PLANNING_LOCATION.command)) {
                wStatus = RobotWorkStatus.PLANNING_LOCATION.code;//定位标记
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.PLANNING_RECT.command)) {
                wStatus = RobotWorkStatus.PLANNING_RECT.code;//矩形框标记
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_LOCATION_ALARM.command)) {
                wStatus = RobotWorkStatus.ROBOT_LOCATION_ALARM.code;//搬移告警
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_STOP.command)) {
                wStatus = RobotWorkStatus.ROBOT_CTRL_STOP.code;//运动停止
            }
        }
        return wStatus;
    }

    public static boolean isChargingStatus(int working_status) {
        // Here returning to the dock (GO_CHARGE) counts as charging. isCharging and the charging
        // text branches instead use CHARGE_OVER and leave GO_CHARGE out.
        return (working_status == RobotWorkStatus.ROBOT_WORK_STATUS_GO_CHARGE.code ||
                working_status == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code ||
                working_status == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code);
    }

    private static String getRobotStatusLabel(RobotInfo info, Context context) {
        // Any code not listed falls through to the guarding text, including cleaning modes other
        // than WORKING itself; the copy methods store those as WORKING, so they normally arrive
        // here as WORKING. For the three dock codes, a battery of exactly 100 shows the finished
        // text and any other value the charging text. info's RobotStatus must be non-null.
        String robotStatusText = null;
        int code = info.getmRobotStatus().getRobotStatus();
        if (code == RobotWorkStatus.ROBOT_WORK_STATUS_ERROR.code) {//设备错误
            robotStatusText = context.getResources().getString(R.string.robot_status_error);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_LOWPOWER.code) {//设备电量低
            robotStatusText = context.getResources().getString(R.string.robot_status_low_power);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code) {//设备工作中
            robotStatusText = context.getResources().getString(R.string.robot_status_hard_working);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code ||
                code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code ||
                code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code) {//移到充电座并充满
            int power = info.getmRobotStatus().getRobotPower();
            if (power == 100) {//已经满电
                robotStatusText = context.getResources().getString(R.string.robot_status_over);
            } else {//正在充电
                robotStatusText = context.getResources().getString(R.string.robot_status_charging);
            }
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_GO_CHARGE.code) {//设备返航中
            robotStatusText = context.getResources().getString(R.string.robot_status_charge);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_STOP.code) {//监护休眠
            robotStatusText = context.getResources().getString(R.string.robot_status_sleep);
        }
        else if(code == RobotWorkStatus.ROBOT_WORK_STATUS_CTRL.code){
            robotStatusText = context.getResources().getString(R.string.robot_status_hard_working);
        }
        else {//监护
            robotStatusText = context.getResources().getString(R.string.robot_status_guarding);
        }

        return robotStatusText;
    }

    public static int toErrorCode(String working_status) {

        int wStatus = 0;
        if (working_status != null) {
            if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_LEFT_WHEEL.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_LEFT_WHEEL.code;//左轮异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_RIGHT_WHEEL.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_RIGHT_WHEEL.code;//右轮异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_LEFT_BRUSH.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_LEFT_BRUSH.code;//左边刷异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_RIGHT_BRUSH.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_RIGHT_BRUSH.code;//右边刷异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_FLOATING.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_FLOATING.code;//机身悬空
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_COLLISION.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_COLLISION.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_GROUND.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_GROUND.code;//地检异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_FAN.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_FAN.code;//风机异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_CHARGE.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_CHARGE.code;//充电异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60017.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60017.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60019.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60019.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60024.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60024.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60026.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60026.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60028.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60028.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60029.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60029.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60031.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60031.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_60032.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60032.code;
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_CHARGE_ERROR.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_CHARGE_ERROR.code;//充电异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_CHARGE_FOUND.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_CHARGE_FOUND.code;//未找到充电座
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_GUN_SHUA.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60023.code;//主刷异常
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_DUSTBOX.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_DUSTBOX.code;//垃圾盒未安装
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_LOWPOWER.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_LOWPOWER.code;//电量低
            } else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_DUSTBOX2.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_DUSTBOX2.code;//垃圾盒已满
            }else if (working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_ERROR_TRAPPED.command)) {
                wStatus = RobotWorkStatus.ROBOT_ERROR_60033.code;//机器被困

            }
        }

        return wStatus;
    }

    public static int getRobotStatusIcon(RobotInfo info) {
        // An offline contact or a missing status gives the stop icon, and an error gives the error
        // icon. Low power and the three dock codes give the charge icon. Every other code, working
        // included, gives the stop icon.
        int iconId = 0;
        RobotStatus robotStatus = info.getmRobotStatus();
        int code = (robotStatus == null) ? 0 :
                info.getmRobotStatus().getRobotStatus();
        if (info.getContact().getStatus() == 100) {//离线
            iconId = R.drawable.img_sw_stop;
        } else if (info.getContact().getStatus() == 200) {//离线
            iconId = R.drawable.img_sw_stop;
        } else {
            if (robotStatus == null) {
                iconId = R.drawable.img_sw_stop;
            } else {
                if (code == RobotWorkStatus.ROBOT_WORK_STATUS_ERROR.code) {//设备错误
                    iconId = R.drawable.img_sw_error;
                } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_LOWPOWER.code) {//设备电量低
                    iconId = R.drawable.img_sw_charge;
                } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code ||
                        code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code ||
                        code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code) {//移到充电座并充满
                    iconId = R.drawable.img_sw_charge;
                } else {//监护、工作中、休眠等
                    iconId = R.drawable.img_sw_stop;
                }
            }
        }
        return iconId;
    }

    public static String getRobotStatusDescription(RobotInfo info, Context context) {
        // Gives the most detailed text. Offline is checked first, then querying, then the error
        // case, where RobotMessageParser turns the stored error code into text with the generic
        // error string as fallback. pressEl holds the battery level and one holds 100; both are
        // read only when status is non-null.
        RobotStatus status = info.getmRobotStatus();
        String robotStatusText = null;
        int code = (status == null) ? 0 :
                info.getmRobotStatus().getRobotStatus();
        int pressEl = (status == null) ? 0 :
                info.getmRobotStatus().getRobotPower();
        int one = 100;
        if (info.getContact().getStatus() == 100) {//离线
            robotStatusText = context.getResources().getString(R.string.robot_status_offline);
        } else if (info.getContact().getStatus() == 200) {//离线
            robotStatusText = context.getResources().getString(R.string.robot_status_offline);
        } else if (status == null) {//查询中
            robotStatusText = context.getResources().getString(R.string.robot_status_querying);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_ERROR.code) {//设备错误
            robotStatusText = RobotMessageParser.getRobotErrorText(status.getRobotError(),
                    context.getResources().getString(R.string.robot_status_error));
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code) {//设备工作中（接着判断是什么模式）
            // For WORKING, the generic working text is set first and then replaced by a mode text
            // chosen from the path status; modes without an entry here, such as PLANNING_RECT,
            // keep the generic text.
            robotStatusText = context.getResources().getString(R.string.robot_status_hard_working);
            if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_FIXED.code) {//定点清扫中
                robotStatusText = context.getResources().getString(R.string.spot_clean);
            } else if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_EDGE.code) {//边刷清扫中
                robotStatusText = context.getResources().getString(R.string.edge_clean);
            } else if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_MOPPING.code) {//拖地中
                robotStatusText = context.getResources().getString(R.string.mopping_clean);
            } else if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_Z.code
                    || info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_AUTO.code
                    || info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_PLAN.code
                    ) {
                // The Z, AUTO and PLAN modes all share the plan-clean text.
                robotStatusText = context.getResources().getString(R.string.plan_clean);
            } else if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.ROBOT_CTRL_MODE_ROOM.code) {
                robotStatusText = context.getResources().getString(R.string.single_clean);
            }else if (info.getmRobotStatus().getRobotPathStatus() == RobotWorkStatus.PLANNING_LOCATION.code) {
                robotStatusText = context.getResources().getString(R.string.sweep_which);
            }
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code) {//移到充电座并充满（再判断是否是充满）
            // Only exactly 100 counts as full, so 99 still shows the seat text.
            robotStatusText = (pressEl == one) ?
                    context.getResources().getString(R.string.robot_status_over) :
                    context.getResources().getString(R.string.robot_status_seat);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code) {//已经充满
            robotStatusText = context.getResources().getString(R.string.robot_status_over);
        } else if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code) {//正在充电（再判断是否是充满）
            robotStatusText = (pressEl == one) ?
                    context.getResources().getString(R.string.robot_status_over) :
                    context.getResources().getString(R.string.robot_status_direct);
        } else {//监护、休眠
            // The remaining codes (low power, returning, stop, control and anything unknown) go
            // through getRobotStatusLabel. Its charging branches cannot be reached from here,
            // because those codes were handled above.
            robotStatusText = getRobotStatusLabel(info, context);
        }
        return robotStatusText;
    }

    public static boolean isCharging(RobotInfo robotInfo) {
        boolean isCharging = false;
        // A battery of exactly 100 always gives false. Below that, any of the three dock codes
        // gives true, so CHARGE_OVER with a battery of 80 counts as charging, while GO_CHARGE does
        // not. The RobotStatus must be non-null.
        if (robotInfo.getmRobotStatus().getRobotPower() != 100) {
            int code = robotInfo.getmRobotStatus().getRobotStatus();
            if (code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING.code ||
                    code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGE_OVER.code ||
                    code == RobotWorkStatus.ROBOT_WORK_STATUS_CHARGING2.code) {
                //移到充电座并充满,已经充满,正在充电
                isCharging = true;
            }
        }
        return isCharging;
    }

    public static String extractVersionTag(String URL) {
        String versionTag = "";
        // Keeps the text after the first '/', then drops everything before the 'v' of the first
        // "_v" if one occurs. Example: "dir/app_v2.0.1_r.apk" gives "app_v2.0.1_r.apk" and then
        // "v2.0.1_r.apk". A null or slash-free input gives "".
        if (URL != null && URL.contains("/")) {
            versionTag = URL.substring(URL.indexOf("/") + 1);

            if (versionTag.contains("_v")) {
                versionTag = versionTag.substring(versionTag.indexOf("_v") + 1);
            }
        }
        return versionTag;
    }

    public static String formatRepeatDays(Context context, int cycle) {
        // Bits 1 to 6 of cycle select repeatDays[0] to [5], and bit 0 selects repeatDays[6], which
        // is appended last; bits above 6 are ignored. Each chosen day is followed by the space
        // string, so a non-empty result ends with one. Example: cycle 67 (bits 0, 1 and 6) gives
        // entries 0, 5 and 6 in that order. The array needs at least seven entries.
        String[] repeatDays = context.getResources().getStringArray(R.array.bespoke_show_day);
        String space = context.getString(R.string.space);
        StringBuilder builder = new StringBuilder();
        if ((cycle & (1 << 1)) == (1 << 1)) {
            builder.append(repeatDays[0]).append(space);
        }
        if ((cycle & (1 << 2)) == (1 << 2)) {
            builder.append(repeatDays[1]).append(space);
        }
        if ((cycle & (1 << 3)) == (1 << 3)) {
            builder.append(repeatDays[2]).append(space);
        }
        if ((cycle & (1 << 4)) == (1 << 4)) {
            builder.append(repeatDays[3]).append(space);
        }
        if ((cycle & (1 << 5)) == (1 << 5)) {
            builder.append(repeatDays[4]).append(space);
        }
        if ((cycle & (1 << 6)) == (1 << 6)) {
            builder.append(repeatDays[5]).append(space);
        }
        if ((cycle & (1 << 0)) == (1 << 0)) {
            builder.append(repeatDays[6]).append(space);
        }
        return builder.toString();
    }

    public static String getAmPmText(Context context, int hour) {
        String[] format = context.getResources().getStringArray(R.array.bespokeAdd_AMPM);
        int i = 0;
        // Hours of 12 and above pick the second array entry and lower hours the first, so the
        // array needs two entries.
        if (hour >= 12) {
            i = 1;
        }
        return format[i];
    }

    public static String getHourOf12(int hour) {
        // 0 and 12 both give "12"; 13 gives "1" and 23 gives "11".
        return String.valueOf(hour % 12 == 0 ? 12 : hour % 12);
    }

    private static String formatVersionPart(Matcher matcher, int input) {
        // Zero-pads a captured group to four digits. The group always holds digits, because every
        // pattern that reaches here captures \d+.
        return String.format(Locale.getDefault(), "%04d",
                Integer.parseInt(matcher.group(input)));

    }

    private static long parseVersionCode(String versionStr) {
        // Turns a version string into a comparable long; strings matching no branch give 0. Branch
        // order matters: "v1.2.3_x" takes the first dotted branch, not the "_v" one. Dotted
        // versions become three four-digit blocks, so "v1.2.3_r" gives "0001"+"0002"+"0003" =
        // 100020003. A block with more than four digits is not cut, which shifts the blocks. An
        // all-digit string too large for a long throws NumberFormatException, and nothing here
        // catches it.
        long versionNumber = 0;
        if (versionStr != null) {
            if (versionStr.matches("^\\d+$")) {
                versionNumber = Long.parseLong(versionStr);
            } else if (versionStr.matches("v\\d+[.]\\d+[.]\\d+_.+")) {
                Pattern pattern = Pattern.compile("v(\\d+)[.](\\d+)[.](\\d+)_.+");
                Matcher matcher = pattern.matcher(versionStr);
                if (matcher.find()) {
                    versionNumber = Long.parseLong(formatVersionPart(matcher, 1) +
                            formatVersionPart(matcher, 2) +
                            formatVersionPart(matcher, 3));
                }
            } else if (versionStr.matches("v.+_v\\d+_.+")) {
                // A string of the form "v<text>_v<digits>_<text>" yields the inner digits; for
                // example, "vx_v42_r" gives 42.
                versionNumber = Long.parseLong(versionStr.replaceAll("v.+_v(\\d+)_.+", "$1"));
            } else if (versionStr.matches("v(\\d+)_.+")) {
                // A string of the form "v<digits>_<text>" yields those digits; for example,
                // "v42_r" gives 42.
                versionNumber = Long.parseLong(versionStr.replaceAll("v(\\d+)_.+", "$1"));
            } else if (versionStr.matches("v\\d+[.]\\d+[.]\\d+\\D*")) {
                // A dotted version followed only by non-digits is accepted; for example, "v1.2.3"
                // or "v1.2.3b" gives 100020003.
                Pattern pattern = Pattern.compile("v(\\d+)[.](\\d+)[.](\\d+)\\D*");
                Matcher matcher = pattern.matcher(versionStr);
                if (matcher.find()) {
                    versionNumber = Long.parseLong(formatVersionPart(matcher, 1) +
                            formatVersionPart(matcher, 2) +
                            formatVersionPart(matcher, 3));
                }
            }
        }
        return versionNumber;
    }

    public static boolean isNewVersion(String URL) {
        String appVersion = URL;
        // Uses the extracted tag when extraction gives non-empty text, otherwise the whole string;
        // extractVersionTag runs twice.
        if (!"".equals(RobotUtils.extractVersionTag(appVersion))) {
            appVersion = RobotUtils.extractVersionTag(appVersion);
        }

        // Compares the parsed value with a fixed threshold. Unparsable text gives 0 and so returns
        // false, as does "dir/app_v1.2.3_r", whose value of 100020003 is below the threshold.
        return 900090009L <= parseVersionCode(appVersion);
    }

    public static boolean isChineseLanguage() {
        // Exact, case-sensitive comparison with two language tags.
        if (RobotUtils.getCurrentLanguage().equals("zh-Hans") || RobotUtils.getCurrentLanguage().equals("zhTW")) {
            return true;
        }
        return false;
    }

    public static void deleteOldUpdateFiles(Context context) {
        // Does nothing when the stored download path is "".
        if (!"".equals(AppStorage.getInstance().getDownloadPath())) {
            // 当前版本不低于记录的下载完成的版本时直接删除记录的版本APK文件
            if (SpUtils.getInstance().getInt("update_version", 0) <= AppVersion.getVersionCode(context)) {
                File apkFile = new File(AppStorage.getInstance().getDownloadPath());
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }
            // The ".temp" file next to the APK is removed only while UpdateService.isRunning is
            // false.
            if (!UpdateService.isRunning) {
                File tempApkFile = new File(AppStorage.getInstance().getDownloadPath() + ".temp");
                if (tempApkFile.exists()) {
                    tempApkFile.delete();
                }
            }
        }
    }

    public static int getErrorLevel(int code) {
        int level = 0;

        // ROBOT_ERROR_CHARGE is tested first and returns 0, even if its value falls inside one of
        // the ranges below.
        if (RobotWorkStatus.ROBOT_ERROR_CHARGE.code == code) {
            //充电异常(0表示无错误)
            return level;
        }

        // ErrorCode ordinals and RobotWorkStatus codes share one int space here, so where they
        // overlap the earlier branch wins. Levels: 1 for low battery (either source), 2 for a dust
        // box fault, 3 for ErrorCode ordinals from PROSECUTORS_FAULT to the last constant, 4 for
        // the two RobotWorkStatus error ranges, and 0 for anything else.
        if (ErrorCode.LOW_BATTERY.ordinal() == code ||
                RobotWorkStatus.ROBOT_ERROR_LOWPOWER.code == code) {
            //电量低
            level = 1;
        } else if (ErrorCode.DUST_BOX_FAULT.ordinal() == code) {
            //垃圾盒取下
            level = 2;
        } else if (code >= ErrorCode.PROSECUTORS_FAULT.ordinal() && code < ErrorCode.values().length) {
            //设备故障等一些错误
            level = 3;
        } else if (code >= RobotWorkStatus.ROBOT_ERROR_LEFT_WHEEL.code &&
                code <= RobotWorkStatus.ROBOT_ERROR_DUSTBOX2.code) {
            //其他一些错误
            level = 4;
        } else if (code >= RobotWorkStatus.ROBOT_ERROR_60017.code &&
                code <= RobotWorkStatus.ROBOT_ERROR_60033.code) {
            //其他一些错误
            level = 4;
        }


        return level;
    }

    public static boolean isSameBaseName(String first, String second) {
        // Compares the text before the first '/' of each string, or the whole string when it has
        // none. Example: "a/x" and "a/y" give true, "a" and "a/y" give true, and a null argument
        // gives false.
        return first != null && second != null &&
                ((first.contains("/") ? first.substring(0, first.indexOf("/")) : first).
                        equals(second.contains("/") ? second.substring(0, second.indexOf("/")) : second));
    }

    public static String formatSchedule(List<Integer> weekDays, Context context, int cycle) {
        // Uses the space string resource as the separator between day names.
        return formatScheduleWithSeparator(weekDays, context, cycle, context.getString(R.string.space));
    }

    public static String formatScheduleWithSeparator(List<Integer> weekDays,
                                                     Context context,
                                                     int cycle,
                                                     String separator) {
        // A cycle of 1 returns the one-off text and ignores weekDays. weekDays must be non-null.
        if (cycle == 1) {
            return context.getString(R.string.bespoke_once);
        }

        String showDay;
        // Only the count is checked, plus the presence or absence of 1 and 7. Seven entries give
        // the first bespokeAdd_day entry; exactly 1 and 7 give the free-day text; five entries
        // without 1 or 7 give the workday text. A duplicate value would still count toward a size,
        // so [2,3,3,4,5] counts as workdays.
        if (weekDays.size() == 7) {
            showDay = context.getResources().getStringArray(R.array.bespokeAdd_day)[0];
        } else if (weekDays.size() == 2 && weekDays.contains(1) && weekDays.contains(7)) {
            showDay = context.getString(R.string.bespoke_freeday);
        } else if (weekDays.size() == 5 && !weekDays.contains(1) && !weekDays.contains(7)) {
            showDay = context.getString(R.string.bespoke_workday);
        } else {
            if (weekDays.size() == 0) {
                showDay = context.getString(R.string.bespoke_not_setting);
            } else {
                // Each value d is shown as days[order[d % 8]]: 1 maps to 6, 2 to 0, 3 to 1, and so
                // on up to 7, which maps to 5. Value 0 or 8 maps to days[0]. Example: [2,4] with
                // separator "," gives days[0] + "," + days[2].
                int[] order = new int[]{0, 6, 0, 1, 2, 3, 4, 5};
                StringBuilder builder = new StringBuilder();
                String[] days = context.getResources().getStringArray(R.array.bespoke_show_day);
                for (int i = 0; i < weekDays.size(); i++) {
                    int day = order[weekDays.get(i) % order.length];
                    builder.append(days[day]);
                    if (i != weekDays.size() - 1) {
                        builder.append(separator);
                    }
                }
                showDay = builder.toString();
            }
        }
        return showDay;
    }

    public static List<Integer> parseScheduleDays(String intArrayString) {
        List<Integer> days = new ArrayList<>();
        // Null or empty input, as judged by CommonUtils.isNotEmpty, gives an empty list.
        if (CommonUtils.isNotEmpty(intArrayString)) {
            try {
                // Any parse error stops the loop and skips sorting, keeping the values parsed so
                // far: "3,1,x" gives [3, 1], and "1, 2" gives [1] because " 2" does not parse.
                String[] splits = intArrayString.split(LIST_SEPARATOR);
                for (String s : splits) {
                    days.add(Integer.valueOf(s));
                }
                SortUtils.sortIntegers(days);
            } catch (Exception e) {
                // ignore exception intentionally
            }
        }
        return days;
    }

    public static String joinIntList(List<Integer> days) {
        // Inverse of parseScheduleDays, with no spaces: [1, 3, 5] gives "1,3,5", and an empty list
        // gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < days.size(); i++) {
            builder.append(days.get(i));
            if (i != days.size() - 1) {
                builder.append(LIST_SEPARATOR);
            }
        }
        return builder.toString();
    }

    public static void saveWifiPassword(String ssid, String password) {
        // The key is the fixed prefix followed by the SSID; restoreWifiPassword reads the same key
        // through getString.
        SpUtils.getInstance().putString2("wifi_with_pas" + ssid, password);
    }

    public static void restoreWifiPassword(String ssid, WifiSecurity capabilities,
                                           EditText deviceWifiKey) {
        // Open networks skip the lookup. A saved non-empty value is put into the field, and the
        // cursor moves to its end so further typing appends.
        if (capabilities == WifiSecurity.NONE) return;

        String psw = SpUtils.getInstance().getString("wifi_with_pas" + ssid, "");
        if (!TextUtils.isEmpty(psw)) {
            deviceWifiKey.setText(psw);
            deviceWifiKey.setSelection(deviceWifiKey.getText().toString().length());
        }
    }

    public static boolean isAlphaNumeric(String s) {
        // The whole string must be only digits or only letters: "abc" and "123" match, while "a1"
        // and "" do not.
        String pattern = "[0-9]+|[a-zA-Z]+";
        return Pattern.compile(pattern).matcher(s).matches();
    }

    public static int toFanLevel(String fan_leve) {
        // Matching ignores case. SOUND_STOP and QUIET both give the SOUND_STOP code; null or
        // unknown input gives 0.
        if (fan_leve != null) {
            if (fan_leve.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_SPEED_NORMAL.command)) {
                return RobotWorkStatus.ROBOT_CTRL_SPEED_NORMAL.code;
            } else if (fan_leve.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_SPEED_STRONG.command)) {
                return RobotWorkStatus.ROBOT_CTRL_SPEED_STRONG.code;
            } else if (fan_leve.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_SPEED_STOP.command)) {
                return RobotWorkStatus.ROBOT_CTRL_SPEED_STOP.code;
            } else if (fan_leve.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_SPEED_SOUND_STOP.command) ||
                    fan_leve.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_SPEED_QUIET.command)) {
                return RobotWorkStatus.ROBOT_CTRL_SPEED_SOUND_STOP.code;
            }
        }
        return 0;
    }

    public static String getRobotModelPrefix(String thing) {
        // Returns the first RobotModel, in declaration order, whose modelName prefixes the
        // lowercased thing, with one trailing '-' or '_' dropped. Example: model "abc-" and thing
        // "ABC-9" give "abc". No match gives "", which uploadMap then places in its topic as an
        // empty segment.
        for (RobotModel appModel : RobotModel.values()) {
            if (RobotUtils.startsWithAnyPrefix(thing, appModel)) {
                String prefix = appModel.modelName;
                if (prefix.endsWith("-") || prefix.endsWith("_")) {
                    prefix = prefix.substring(0, prefix.length() - 1);
                    return prefix;
                }
                return appModel.modelName;
            }
        }

        return "";
    }

    public static boolean lacksAtSign(String account) {
        // account must be non-null; the result is true when it contains no '@'.
        return !account.contains("@");
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String getEncodedAppKey() {
        // Uses the URL-safe alphabet with no line breaks and no '=' padding; getBytes() encodes
        // with the platform default charset.
        return Base64.encodeToString(TApplication.getSignedKey().getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static void parseDesiredState(AwsRobotStatus robotStatus, JSONObject desired) {
        try {
            // Applies requested values. Fan status, water level, voice switch and working status
            // overwrite only when non-empty, and the reported copies written by parseReportedState
            // are left alone. Any exception is printed and ends parsing.
            String working_status = desired.optString("working_status");

            String fan_status = desired.optString("fan_status","");
            String water_level = desired.optString("water_tank_shift","");

            if(!TextUtils.isEmpty(fan_status))
                robotStatus.setFan_status(RobotUtils.toFanLevel(fan_status));

            if(!TextUtils.isEmpty(water_level))
                robotStatus.setWater_level(water_level);

            if(!TextUtils.isEmpty(working_status)){
                // A manual-drive command is not stored, so a drive instruction does not replace
                // the cleaning state shown from working_status.
                if(!RobotUtils.isMoveCommand(working_status)){
                    Logger.logInfo("解析desired的状态字段_working_status = ",working_status);
                    robotStatus.setWorking_status(RobotUtils.toWorkingStatusCode(working_status));
                    robotStatus.setWorking_status_s(working_status);
                }
            }
            //continue_clean
            boolean continue_clean = desired.optBoolean("continue_clean");
            //over_ridge
            boolean over_ridge = desired.optBoolean("over_ridge");
            String voice_switch = desired.optString("voice_switch","");

            // Unlike the other fields, these two flags are always overwritten, and become false
            // when the desired section lacks them.
            robotStatus.setContinue_clean(continue_clean);
            robotStatus.setOver_ridge(over_ridge);
            if(!TextUtils.isEmpty(voice_switch))
                robotStatus.setVoice_switch(voice_switch);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showBootHint(Context context, String thing,
                                    ImageView configImageHint, TextView hintText) {
        // Sets the same default boot image and boot_hint2 text regardless of thing.
        Integer imageRes = R.drawable.img_default_boot;
        String text = null;

        text = context.getResources().getString(R.string.boot_hint2);

        setHintImageAndText(imageRes, text, configImageHint, hintText);
    }

    public static void showConfigHint(Context context, String thing,
                                      ImageView configImageHint, TextView hintText) {
        Integer imageRes = null;
        String text = null;

        // Only QS60S things get their own image; both branches use the same text.
        if (startsWithAnyPrefix(thing, RobotModel.ROBOT_TAB_QS60S)) {
            imageRes = R.drawable.img_config_qs60s;
            text = context.getResources().getString(R.string.hx_config_wifi);
        } else {
            imageRes = R.drawable.img_default_config;
            text = context.getResources().getString(R.string.hx_config_wifi);
        }


        setHintImageAndText(imageRes, text, configImageHint, hintText);
    }

    private static void setHintImageAndText(Integer imageRes, String text,
                                            ImageView configImageHint, TextView hintText) {
        // A null image hides the image view, and a null text leaves the text view unchanged;
        // either view may be null.
        if (imageRes != null) {
            if (configImageHint != null)
                configImageHint.setImageResource(imageRes);
        } else {
            if (configImageHint != null)
                configImageHint.setVisibility(View.GONE);
        }

        if (text != null && hintText != null) {
            hintText.setText(text);
        }
    }

    //面积单位转换（1平方米 = 10.764平方英尺）
    public static double convertAreaUnit(Context context, double metricSquareFigures) {//统一一位小数
        // Only a language resource equal to "en" (ignoring case) switches to square feet. Both
        // branches round to one decimal. Example: 12.34 m² under "en" gives 12.34*10.764*10 =
        // 1328.28, rounded to 1328, so 132.8; otherwise 123.4 rounds to 123, giving 12.3.
        if ("en".equalsIgnoreCase(context.getString(R.string.language))) {
            return Math.round(metricSquareFigures * 10.764 * 10) / (double) 10;
        } else {
            return Math.round(metricSquareFigures * 10) / (double) 10;
        }
    }

    public static boolean isMoveCommand(String working_status){
        // Compares exactly and case-sensitively with the five manual-drive commands, STOP
        // included; a null argument throws NullPointerException, so callers check for empty text
        // first.
        return working_status.equals(RobotShadowValue.ROBOT_CTRL_FRONT.command)||
                working_status.equals(RobotShadowValue.ROBOT_CTRL_BACK.command)||
                working_status.equals(RobotShadowValue.ROBOT_CTRL_LEFT.command)||
                working_status.equals(RobotShadowValue.ROBOT_CTRL_RIGHT.command)||
                working_status.equals(RobotShadowValue.ROBOT_CTRL_STOP.command);
    }

    public static void showViewWithAnimation(View view){
        if (view != null){
            // Slides the view down from one own height above into place over 500 ms and keeps the
            // end position. The view is made visible right after the animation starts, and the
            // listener is built around the same view.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0);
            //动画效果执行完毕后，View对象保留在终止的位置。
            translateAnimation.setFillAfter(true);
            //动画时间
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new HideOnEndListener(view));
            view.startAnimation(translateAnimation);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViewWithAnimation(View view){
        // Slides the view from its place up by one own height, starting after 2000 ms and lasting
        // 500 ms. view must be non-null here, unlike in showViewWithAnimation.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1);
        translateAnimation.setDuration(500);
        translateAnimation.setStartOffset(2000);
        view.startAnimation(translateAnimation);
        view.setVisibility(View.GONE);
    }

    public static void postIntentEvent(String intentStr, int intentInt){
        // Subscribers to event id 8119 on the default EventBus must read the same bundle keys,
        // "intent_str" and "intent_id".
        Bundle bundle = new Bundle();
        bundle.putString("intent_str",intentStr);
        bundle.putInt("intent_id",intentInt);
        EventBus.getDefault().post(new EventBean(8119,bundle));
    }

    public static String translateLoginError(Context context, String awsMessage) {
        // Server messages are matched as whole strings, ignoring case. The three verification-code
        // messages share one text, and empty or unknown messages give the generic error text.
        String alterMessage = context.getString(R.string.toast_hand_error);
        //替换掉部分英文报错信息，替换为用户能理解的信息
        if (!TextUtils.isEmpty(awsMessage)) {
            if (awsMessage.equalsIgnoreCase("verification code error")) {
                alterMessage = context.getString(R.string.invalid_verification_code);
            } else if (awsMessage.equalsIgnoreCase("verification code expired")) {
                alterMessage = context.getString(R.string.invalid_verification_code);
            } else if (awsMessage.equalsIgnoreCase("verification code does not exist")) {
                alterMessage = context.getString(R.string.invalid_verification_code);
            } else if (awsMessage.equalsIgnoreCase("account does not exist")) {
                alterMessage = context.getString(R.string.request_toast_num_no_exist);
            } else if (awsMessage.equalsIgnoreCase("account already exists")) {
                //账号已经存在
                alterMessage = context.getString(R.string.an_account_already_exits);
            } else if (awsMessage.equalsIgnoreCase("account or password is incorrect")) {
                //用户名或密码不正确
                alterMessage = context.getString(R.string.incorrect_username_or_password);
            } else {
                alterMessage = context.getString(R.string.toast_hand_error);
            }
        }
        return alterMessage;
    }

    public static TrackData getGotoPathData(AwsRobotStatus robotStatus) {
        // Works like buildGyroBean without a count or time: both strings must be non-empty and
        // their decoded lengths equal, otherwise the result is null.
        String goto_path_x = robotStatus.getGoto_path_x();
        String goto_path_y = robotStatus.getGoto_path_y();

        //开始处理路径数据
        if(!TextUtils.isEmpty(goto_path_x) && !TextUtils.isEmpty(goto_path_y)){
            byte[] pointXBuff = Base64.decode(goto_path_x, Base64.DEFAULT);
            byte[] pointYBuff = Base64.decode(goto_path_y, Base64.DEFAULT);

            if (pointXBuff.length == pointYBuff.length) {
                TrackData tempBean = new TrackData();
                tempBean.setPointX(pointXBuff);
                tempBean.setPointY(pointYBuff);
                return tempBean;
            }
        }else {
            return null;
        }
        return null;
    }

    public static WallBean buildWallBean(AwsRobotStatus robotStatus) {

        String wall_line_x = robotStatus.getWall_line_x();
        String wall_line_y = robotStatus.getWall_line_y();

        String wall_rect_x = robotStatus.getWall_rect_x();
        String wall_rect_y = robotStatus.getWall_rect_y();

        // The line pair and the rectangle pair are handled separately. A pair with an empty
        // string, or with decoded lengths that differ, leaves only its own fields unset, and the
        // rest still fill. Map size, origin and the int arrays are passed straight from
        // robotStatus.
        WallBean wallBean = new WallBean();
        if (!TextUtils.isEmpty(wall_line_x) && !TextUtils.isEmpty(wall_line_y)) {
            byte[] pointXBuff = Base64.decode(wall_line_x, Base64.DEFAULT);
            byte[] pointYBuff = Base64.decode(wall_line_y, Base64.DEFAULT);

            if (pointXBuff.length == pointYBuff.length) {
                wallBean.setWall_line_x(pointXBuff);
                wallBean.setWall_line_y(pointYBuff);
            }
        }

        if (!TextUtils.isEmpty(wall_rect_x) && !TextUtils.isEmpty(wall_rect_y)) {
            byte[] pointXBuff = Base64.decode(wall_rect_x, Base64.DEFAULT);
            byte[] pointYBuff = Base64.decode(wall_rect_y, Base64.DEFAULT);

            if (pointXBuff.length == pointYBuff.length) {
                wallBean.setWall_rect_x(pointXBuff);
                wallBean.setWall_rect_y(pointYBuff);
            }
        }

        wallBean.setMapWidth(robotStatus.getMapWidth());
        wallBean.setMapHigh(robotStatus.getMapHigh());
        wallBean.setMapOrigin(robotStatus.getMapOrigin());

        wallBean.setForbidden_zone_x(robotStatus.getForbidden_zone_x());
        wallBean.setForbidden_zone_y(robotStatus.getForbidden_zone_y());
        wallBean.setPlanning_rect_x(robotStatus.getPlanning_rect_x());
        wallBean.setPlanning_rect_y(robotStatus.getPlanning_rect_y());

        wallBean.setLaser_wall_line_x(robotStatus.getLaser_wall_line_x());
        wallBean.setLaser_wall_line_y(robotStatus.getLaser_wall_line_y());

        return wallBean;
    }


    public static List<Double> parseDoubleList(JSONArray jsonArray) {
        List<Double> resultList;

        // Null gives an empty list. Entries that getDouble cannot convert are skipped with a
        // printed stack trace, so [1, "x", "2.5"] gives [1.0, 2.5].
        if (jsonArray == null) {
            resultList = new ArrayList<>();
        } else {
            resultList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Double value = jsonArray.getDouble(i);
                    resultList.add(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return resultList;
    }

    public static void uploadMap(String thing) {
        // The topic joins a fixed path, the prefix from getRobotModelPrefix and the thing. As in
        // resubscribeShadowTopic, a failed subscribe disconnects the MQTT manager.
        String topic = "Tatajia/device_change/notify/upload_map/" + getRobotModelPrefix(thing) + "/" + thing;
        Logger.logDebug("look---6", "" + topic);
        try {
            IotManager.getInstance().subscribeTopic(topic);
        } catch (Exception e) {
            IotManager.getInstance().getMqttManager().disconnect();
        }
    }

    public static int[] parseIntArray(JSONArray jsonArray) {
        // One int per entry; optInt gives 0 for non-numeric entries and truncates decimals, so [3,
        // "a", 5.9] gives [3, 0, 5]. jsonArray must be non-null.
        int[] result = new int[jsonArray.length()];
        for(int i = 0; i < jsonArray.length(); i++) {
            result[i] = jsonArray.optInt(i);
        }
        return result;
    }

    /**
     * 判断当前状态是否已经发生变化
     *
     * @param compareStatus 本地的当前状态
     * @param messageBody   反馈的报文
     * @return
     * TRUE : 状态改变
     * FALSE： 状态不变
     */
    public static boolean hasWorkingStatusChanged(String compareStatus, JSONObject messageBody) {
        if (messageBody != null) {
            String latest_status = messageBody.optString("working_status");
            // Move commands are ignored, so a drive instruction is never reported as a change.
            // compareStatus must be non-null when a real status arrives; comparison ignores case.
            if (!TextUtils.isEmpty(latest_status) && !RobotUtils.isMoveCommand(latest_status)) {
                if (!compareStatus.equalsIgnoreCase(latest_status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断两次反馈的消息中，working_status字段有没有发生变化
     * @param beforeBody
     * @param afterBody
     * @return
     */
    public static boolean differsInWorkingStatus(JSONObject beforeBody, JSONObject afterBody) {
        if (beforeBody != null && afterBody != null) {
            String before = beforeBody.optString("working_status", "");
            String after = afterBody.optString("working_status", "");
            // If either body lacks working_status or has it empty, the result is false even when
            // the other has one. Unlike hasWorkingStatusChanged, move commands are not filtered
            // here.
            if (!TextUtils.isEmpty(before) && !TextUtils.isEmpty(after) && !before.equalsIgnoreCase(after)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取升级状态文案
     * @param robotInfo
     * @param context
     * @return
     */
    public static String getUpgradeStatusText(RobotInfo robotInfo, Context context) {
        String robotStatusText;

        if (robotInfo == null) {
            robotStatusText = "";
        } else {
            // Concatenating with "" turns the value into text whatever its type. Six upgrade
            // phases each get their own text; anything else, including a robot that is not
            // upgrading, gets the generic updating text.
            String w_status = robotInfo.getWork_status() + "";
            if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_DOWNLOAD_WIFI.command)) {//升级状态
                robotStatusText = context.getResources().getString(R.string.value_downloading);
            } else if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_INSTALL_WIFI.command)) {
                robotStatusText = context.getResources().getString(R.string.download_completes);
            } else if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_DOWNLOAD_VENDOR.command)) {
                robotStatusText = context.getResources().getString(R.string.value_downloading_2);
            } else if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_INSTALL_VENDOR.command)) {
                robotStatusText = context.getResources().getString(R.string.download_completes_2);
            } else if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_DOWNLOAD_CHASSIS.command)) {
                robotStatusText = context.getResources().getString(R.string.value_downloading_3);
            } else if (w_status.equalsIgnoreCase(RobotShadowValue.UPGRADING_INSTALL_CHASSIS.command)) {
                robotStatusText = context.getResources().getString(R.string.download_completes_3);
            } else {
                robotStatusText = context.getResources().getString(R.string.updating);
            }
        }
        return robotStatusText;
    }

    /**
     * 设备是否在升级中
     * @param robotInfo
     * @return
     */
    public static boolean isUpgrading(RobotInfo robotInfo) {
        // Null gives false. Otherwise the work status must start with "upgrading_",
        // case-sensitively, unlike the case-insensitive matching in getUpgradeStatusText.
        return (robotInfo == null) ? false : (robotInfo.getWork_status() + "").startsWith("upgrading_");
    }

    public static void updateRobotStatus(RobotInfo robotInfo, AwsRobotStatus robotStatus) {
        // Returns early when robotInfo is null or has no thing name; robotStatus itself must be
        // non-null. A missing RobotStatus is created here and attached to robotInfo near the end.
        if (robotInfo == null || TextUtils.isEmpty(robotInfo.getThing_Name())) {
            return;
        }

        RobotStatus robotStatusInfo = robotInfo.getmRobotStatus();
        if (robotStatusInfo == null) {
            robotStatusInfo = new RobotStatus();
        }

        //设置电量信息
        int battery_level = robotStatus.getBattery_level();
        robotStatusInfo.setRobotPower(battery_level);

        //设置工作状态
        int wStatus = robotStatus.getWorking_status();
        robotStatusInfo.setRobotError(robotStatus.getError_info());
        // Working codes fold into WORKING and store the exact code as path status. For any other
        // code the path status keeps its previous value, unlike in applyStatusToRobot.
        if (RobotUtils.isWorkingStatus(wStatus)) {
            robotStatusInfo.setRobotStatus(RobotWorkStatus.ROBOT_WORK_STATUS_WORKING.code);
            robotStatusInfo.setRobotPathStatus(wStatus);
        } else {
            robotStatusInfo.setRobotStatus(wStatus);
        }

        //设置扫地时长
        robotStatusInfo.setCleanTime(robotStatus.getCleanTime());
        //设置电量
        robotStatusInfo.setRobotPower(robotStatus.getBattery_level());
        //水箱
        robotStatusInfo.setHasWaterTank(robotStatus.isHasWaterTank());
        // continue_clean and over_ridge are stored on robotInfo itself, not on its RobotStatus.
        robotInfo.setContinue_clean(robotStatus.isContinue_clean());
        robotInfo.setOver_ridge(robotStatus.isOver_ridge());
        robotInfo.setmRobotStatus(robotStatusInfo);
        // Runs after setmRobotStatus but still reaches the attached status, because
        // robotStatusInfo is the same object that was just attached.
        robotStatusInfo.setMap_research_completed(robotStatus.isMap_research_completed());
    }
}
