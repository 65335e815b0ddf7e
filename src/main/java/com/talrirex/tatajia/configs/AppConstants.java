/*
 * Holds shared keys, type names and numeric codes as compile-time constants, plus an XMPP host and
 * port that are resolved lazily. getXmppHost fills both cached fields on its first call. It uses
 * ServerPinger's best server when one is reported and fixed fallbacks otherwise. getXmppPort calls
 * it first, so the port is never read before that step. The static final strings and primitives
 * here are compile-time constants, so javac copies their values into the classes that use them,
 * and changing one means rebuilding those classes too.
 */
package com.talrirex.tatajia.configs;

import com.talrirex.tatajia.utils.ServerPinger;

public class AppConstants {

    public static final String ROBOT_USERNAME = "yg-robot";

    public static final String ROBOT_PASSWORD = "";

    public static final String SERVICE_NAME = "family";

    /**
     * Joined at compile time from SERVICE_NAME, giving "family.com"; getServiceDomain returns this
     * same value.
     */
    public static final String SERVICE_DOMAIN = SERVICE_NAME + ".com";

    public static final String OFFLINE_TYPE_KEY = "offline_type";

    public static final String CMD_KEY = "cmd";

    public static final String SUB_CMD_KEY = "sub_cmd";

    public static final String DEV_NAME_KEY = "dev_name";

    public static final String CLEAN_ROBOT_TYPE = "CleanRobot";

    public static final String RIGHTS_KEY = "rights";

    public static final String ROBOT_CONTACTS_KEY = "robot_contacts";

    public static final String DOOR_MAGNETS_KEY = "doormagnics";

    public static final String CONTACT_AND_DEV_KEY = "contactAndDev";

    public static final String CTRLED_DEV_NICK_NAME_KEY = "robot_ctrled_dev_nick_name";

    public static final String CTRLED_DEV_STATUS_KEY = "robot_ctrled_dev_status";

    public static final String FRIEND_RIGHT_KEY = "friend_right";

    public static final String FRIEND_JID_KEY = "friend_jid";

    public static final String DOOR_MAGNIC_TYPE = "DoorMagnic";

    /**
     * Same string as CTRLED_DEV_STATUS_KEY, so both names address one entry; editing only one of
     * them would split reads from writes.
     */
    public static final String CTRLED_DEV_STATUS_ALT = "robot_ctrled_dev_status";

    public static final String CTRLED_DEV_ID_KEY = "robot_ctrled_dev_id";

    /**
     * Same string as DEV_NAME_KEY, so the two names are interchangeable.
     */
    public static final String DEV_NAME_ALT_KEY = "dev_name";

    public static final int ROBOT_TIMEOUT = 300;

    public static final int XMPP_MAX_LENGTH = 140;

    public static final String ACCOUNT_USERNAME_KEY = "account_username";

    public static final String ACCOUNT_PASSWORD_KEY = "account_password";

    public static final String STATUS_KEY = "status";

    public static final String STATUS_TEXT_KEY = "status_text";

    public static final String CONNECTION_PRIORITY_KEY = "connection_priority";

    public static final String CHAT_HISTORY_PATH_KEY = "settings_chat_history_path";

    public static final String OFFER_KEY = "offer";

    public static final String ANSWER_KEY = "answer";

    public static final String EXTRA_SIGNAL_KEY = "";

    public static final String TYPE_KEY = "type";

    public static final String LABEL_KEY = "label";

    public static final String EXTRA_LABEL_KEY = "";

    public static final String CANDIDATE_KEY = "candidate";

    public static final String EXTRA_CANDIDATE_KEY = "";

    public static final String AT_SIGN = "@";

    public static final String ROBOT_DOMAIN = "robot.com";

    /**
     * Element name and namespace pair used by the XMPP vcard-temp extension for profile cards.
     */
    public static final String VCARD_NAME = "vCard";

    public static final String VCARD_TEMP_NS = "vcard-temp";

    public static final String VIDEO_TYPE = "video";

    public static final String VIDEO_CHAT_TYPE = "videoChat";

    public static final String AUDIO_CHAT_TYPE = "audioChat";

    /**
     * A branch guarded by this flag is settled when the using class is compiled, not at run time,
     * because the flag is a compile-time constant.
     */
    public static final boolean DEBUG_FLAG = false;

    public static final boolean ENABLE_FLAG = true;

    public static final boolean ONLINE_FLAG = true;

    /**
     * Same string as CTRLED_DEV_NICK_NAME_KEY, so either name reaches the same entry.
     */
    public static final String CTRLED_DEV_NICK_NAME_ALT = "robot_ctrled_dev_nick_name";

    public static final String POST_ALARM_STATUS_KEY = "robot_post_alarm_status";

    public static final String CHATTING_STATUS_KEY = "robot_chatting_status";

    public static final String CLEAN_STATUS_KEY = "robot_clean_status";

    public static final String ROBOT_ERROR_KEY = "robot_error";

    public static final String ROBOT_POWER_KEY = "robot_power";

    public static final String SPEED_STATUS_KEY = "robot_speed_status";

    public static final String ALL_DOOR_MAGNIC_STATUS_KEY = "robot_ctrled_all_door_maginc_status";

    public static final String UPDATE_STATUS_KEY = "update_status";

    public static final String ADMIN_JID_KEY = "admin_jid";

    /**
     * Same string as CLEAN_STATUS_KEY; keep the two in step.
     */
    public static final String CLEAN_STATUS_ALT = "robot_clean_status";

    public static final String POST_ALARM_TIME_KEY = "robot_post_alarm_time";

    public static final String URGENCE_KEY = "robot_com_key_robot_urgence";

    public static final String TARGET_VERSION_KEY = "target_version";

    public static final String AUTHORIZE_RESPONSE_KEY = "authorize_response";

    public static final String CHATTING_JID_KEY = "chatting_jid_bare";

    public static final String EXTRA_CHAT_KEY = "";

    public static final String EXTRA_JID_KEY = "";

    public static final String EXTRA_DEVICE_KEY = "";

    /**
     * Same string as CTRLED_DEV_ID_KEY; keep the two in step.
     */
    public static final String CTRLED_DEV_ID_ALT = "robot_ctrled_dev_id";

    public static final String CTRLED_DEV_KEY = "robot_ctrled_dev_key";

    public static final String INTENT_CONTACT = "intentContact";

    public static final String CHAT_INITIATION_FLAG = "chatInitationFlag";

    public static final String CONTACT_JID = "contactJid";

    public static final String EXTRA_CONTACT_KEY = "";

    public static final String ROBOT_STATUS = "robotStatus";

    public static final String INTENT_ROBOT_OLV = "intent_robot_olv";

    public static final String SIGNALING_BYE = "signalingMsgBye";

    public static final String DEVICE_ID = "deviceId";

    public static final String IS_AWS_KEY = "robot_is_aws_key";

    public static final String RESPONSE_CONTACT_LIST = "responseContactList";

    public static final String RESPONSE_USER_DATA = "responseUserData";

    public static final String RESPONSE_HISTORY_LIST = "responseHistoryMessageList";

    public static final String EXTRA_RESPONSE_KEY = "";

    public static final String DATA_KEY = "data";

    /**
     * The message codes run in blocks 1–9, 16–25, 32–41, 48–57, 64–73 and 80–82. Read in hex, the
     * high digit picks the block and the low digit counts within it; for example, 35 is 0x23.
     */
    public static final int MSG_TYPE_1 = 1;

    public static final int MSG_TYPE_2 = 2;

    public static final int MSG_TYPE_3 = 3;

    public static final int MSG_TYPE_4 = 4;

    public static final int MSG_TYPE_5 = 5;

    public static final int MSG_TYPE_6 = 6;

    public static final int MSG_TYPE_7 = 7;

    public static final int MSG_TYPE_8 = 8;

    public static final int MSG_TYPE_9 = 9;

    public static final int MSG_TYPE_16 = 16;

    public static final int MSG_TYPE_17 = 17;

    public static final int MSG_TYPE_18 = 18;

    public static final int MSG_TYPE_19 = 19;

    public static final int MSG_TYPE_20 = 20;

    public static final int MSG_TYPE_21 = 21;

    public static final int MSG_TYPE_22 = 22;

    public static final int MSG_TYPE_23 = 23;

    public static final int MSG_TYPE_24 = 24;

    public static final int MSG_TYPE_25 = 25;

    public static final int MSG_TYPE_32 = 32;

    public static final int MSG_TYPE_33 = 33;

    public static final int MSG_TYPE_34 = 34;

    public static final int MSG_TYPE_35 = 35;

    public static final int MSG_TYPE_36 = 36;

    public static final int MSG_TYPE_37 = 37;

    public static final int MSG_TYPE_38 = 38;

    public static final int MSG_TYPE_39 = 39;

    public static final int MSG_TYPE_40 = 40;

    public static final int MSG_TYPE_41 = 41;

    public static final int MSG_TYPE_48 = 48;

    public static final int MSG_TYPE_49 = 49;

    public static final int MSG_TYPE_50 = 50;

    public static final int MSG_TYPE_51 = 51;

    public static final int MSG_TYPE_52 = 52;

    public static final int MSG_TYPE_53 = 53;

    public static final int MSG_TYPE_54 = 54;

    public static final int MSG_TYPE_55 = 55;

    public static final int MSG_TYPE_56 = 56;

    public static final int MSG_TYPE_57 = 57;

    public static final int MSG_TYPE_64 = 64;

    public static final int MSG_TYPE_65 = 65;

    public static final int MSG_TYPE_66 = 66;

    public static final int MSG_TYPE_67 = 67;

    public static final int MSG_TYPE_68 = 68;

    public static final int MSG_TYPE_69 = 69;

    public static final int MSG_TYPE_70 = 70;

    public static final int MSG_TYPE_71 = 71;

    public static final int MSG_TYPE_72 = 72;

    public static final int MSG_TYPE_73 = 73;

    public static final int MSG_TYPE_80 = 80;

    public static final int MSG_TYPE_81 = 81;

    public static final int MSG_TYPE_82 = 82;

    /**
     * Equals MSG_TYPE_82, so the two cannot both be case labels in one switch, because Java
     * rejects duplicate case constants.
     */
    public static final int MSG_TYPE_82_ALT = 82;

    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_4 = 4;

    public static final int STATE_5 = 5;

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    /**
     * Equals MODE_1, so the two cannot be told apart at run time.
     */
    public static final int MODE_1_ALT = 1;

    public static final int MODE_0 = 0;

    /**
     * This is the standard XMPP client port. getXmppHost writes its own "5222" literal rather than
     * this constant, so changing only this constant leaves that fallback as it is.
     */
    public static final String XMPP_PORT = "5222";

    public static final String XMPP_RESOURCE = "";

    public static final String XMPP_SUFFIX = "";

    public static final String XMPP_NICK = "";

    public static final String XMPP_SECRET = "";

    /**
     * Returns getEmptyValue() directly; unlike getXmppHost it neither asks ServerPinger nor caches
     * anything.
     */
    public static String getHostOrDefault() {
        return getEmptyValue();
    }

    /**
     * Null means not yet resolved. Once getXmppHost sets it, even to the fallback, it stays for
     * the life of the process.
     */
    private static String xmppHost;

    /**
     * Set only together with xmppHost inside getXmppHost; read it through getXmppPort so that step
     * has run first.
     */
    private static String xmppPort;

    /**
     * Calls getXmppHost only for its side effect of filling xmppPort, and discards the host it
     * returns.
     */
    public static String getXmppPort() {
        getXmppHost();
        return xmppPort;
    }

    /**
     * Resolves once. If ServerPinger reports a best server, both host and port come from it;
     * otherwise the host takes the fallback and the port becomes 5222. The fallback is non-null,
     * so the null check short-circuits every later call, and a best server that appears afterwards
     * is not picked up.
     */
    public static String getXmppHost() {
        if (xmppHost != null) return xmppHost;
        if (ServerPinger.getBestServer() != null) {
            xmppHost  = ServerPinger.getBestServer();
            xmppPort = ServerPinger.getBestPort();
        } else {
            xmppHost = getEmptyValue();
            xmppPort = "5222";
        }
        return xmppHost;
    }

    /**
     * Single source of the host fallback shared by getHostOrDefault and getXmppHost.
     */
    private static String getEmptyValue() {
        return "";
    }

    public static String getServiceDomain() {
        return SERVICE_DOMAIN;
    }
}
