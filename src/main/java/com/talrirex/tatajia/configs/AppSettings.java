/*
 * Groups mode numbers, user-profile attribute names, cloud region identifiers, numeric request and
 * result codes, and intent extra keys. The region strings are the ones ServerUrls and TApplication
 * compare, ignoring case, to choose endpoints and the AWS configuration file.
 */
package com.talrirex.tatajia.configs;

public class AppSettings {

    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    /**
     * The custom: prefix is how Cognito user pools name developer-defined attributes; nickname,
     * email and phone_number are standard attribute names.
     */
    public static final String AVATAR_VERSION_ATTR = "custom:avatarVersion";

    public static final String NICKNAME_ATTR = "nickname";

    public static final String EMAIL_ATTR = "email";

    public static final String PHONE_ATTR = "phone_number";

    public static final int RESPONSE_CODE_M = 9100;

    public static final int RESPONSE_CODE_N = 9101;

    public static final String REGION_EU_CENTRAL = "eu-central-1";

    public static final String REGION_AP_SOUTHEAST = "ap-southeast-1";

    public static final String REGION_US_EAST = "us-east-1";

    public static final String REGION_CN_NORTH = "cn-north-1";

    public static final String CHINA_CALLING_CODE = "+86";

    public static final String NEED_BACK_KEY = "need_back";

    /**
     * The only non-final member here. It starts at 1012, any code can reassign it, and unlike the
     * constants it is read at run time rather than inlined.
     */
    public static int requestCode = 1012;

    public static final int CODE_8100 = 8100;

    public static final int CODE_8101 = 8101;

    public static final int CODE_8102 = 8102;

    public static final String DELETE_DEVICES_KEY = "delete_devices";

    public static final int CODE_1010 = 1010;

    public static final String AP_WIFI_CONFIG = "AP_WIFI_CONFIG";

    public static final int CODE_8103 = 8103;

    public static final int CODE_8106 = 8106;

    public static final int CODE_8107 = 8107;

    public static final int CODE_8108 = 8108;

    public static final int CODE_8109 = 8109;

    public static final String OFF_VALUE = "off";

    public static final String EMPTY_VALUE = "";

    public static final int CODE_8120 = 8120;

    public static final int CODE_8121 = 8121;

    public static final int CODE_8122 = 8122;

    public static final String INTENT_BOOLEAN_KEY = "intent_boolean";

    public static final String INTENT_PAGE_TYPE_KEY = "intent_page_type";

    public static final String APP_NAME = "Tatajia";

    public static final int CODE_8123 = 8123;

    public static final int CODE_8124 = 8124;

    public static final int CODE_8119 = 8119;

    public static final int CODE_8117 = 8117;
}
