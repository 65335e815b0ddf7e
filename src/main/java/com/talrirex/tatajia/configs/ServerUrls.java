/*
 * Builds server endpoint URLs. Servlet paths are appended to a base URL, and a data-post URL is
 * built the same way. There are per-region API-gateway URLs for thing registration and
 * unconfirmed-user deletion, and fixed ones for identity verification, registration and pre-login.
 * Base, data and gateway hosts come from the system properties tatajia.api.url, tatajia.data.url
 * and tatajia.gateway.url, falling back to built-in defaults. Region strings are the AppSettings
 * constants, matched ignoring case, and an unknown region falls back to the US host.
 */
package com.talrirex.tatajia.configs;

public class ServerUrls {

    public static String overrideUrl = "";

    public static String getSelectCountryUrl() {
        return getBaseUrl() + "/plugins/selectCountry/selectcountryservlet";
    }

    public static String getSmsCodeUrl() {
        return getBaseUrl() + "/plugins/smsVerificationCode/smsverificationcodeservlet";
    }

    public static String getPasswordCodeUrl() {
        return getBaseUrl() + "/plugins/updatePassword/getverificationcodeservlet";
    }

    public static String getCheckPasswordCodeUrl() {
        return getBaseUrl() + "/plugins/updatePassword/checkverificationcodeservlet";
    }

    public static String getUpdatePasswordUrl() {
        return getBaseUrl() + "/plugins/updatePassword/updatepasswordservlet";
    }

    public static String getFeedbackUrl() {
        return getBaseUrl() +"/plugins/userFeedback/userfeedbackservlet";
    }

    public static String getBaseUrl() {
        return System.getProperty("tatajia.api.url", "https://api.example");
    }

    public static String getDataPostUrl() {
        return System.getProperty("tatajia.data.url", "https://data.example") + "/wifirobot/sys/json/dataPost";
    }

    /**
     * Only this method has a cn-north-1 branch. The region must be non-null, since
     * equalsIgnoreCase is called on it; "EU-CENTRAL-1" still reaches the EU branch because case is
     * ignored.
     */
    public static String getThingRegisterUrl(String region) {
        if (region.equalsIgnoreCase(AppSettings.REGION_US_EAST)) {
            return gateway("https://YOUR_US_API_ID.execute-api.us-east-1.amazonaws.com") + "/prod/Tatajia_Thing_Register";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_EU_CENTRAL)) {
            return gateway("https://YOUR_EU_API_ID.execute-api.eu-central-1.amazonaws.com") + "/prod/Tatajia_Thing_Register";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_AP_SOUTHEAST)) {
            return gateway("https://YOUR_AP_API_ID.execute-api.ap-southeast-1.amazonaws.com") + "/prod/Tatajia_Thing_Register";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_CN_NORTH)) {
            return gateway("https://YOUR_CN_API_ID.execute-api.cn-north-1.amazonaws.com.cn") + "/prod/Tatajia_Thing_Register";
        } else {
            return gateway("https://YOUR_US_API_ID.execute-api.us-east-1.amazonaws.com") + "/prod/Tatajia_Thing_Register";
        }
    }

    public static String getRegionSuffix(String region) {
        if (region.equalsIgnoreCase(AppSettings.REGION_US_EAST)) {
            return "";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_EU_CENTRAL)) {
            return "";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_AP_SOUTHEAST)) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Has no China branch, so cn-north-1 falls through to the final else and gets the US host,
     * like any unrecognised region.
     */
    public static String getDeleteUnconfirmedUserUrl(String region) {
        if (region.equalsIgnoreCase(AppSettings.REGION_US_EAST)) {
            return gateway("https://YOUR_US_API_ID.execute-api.us-east-1.amazonaws.com") + "/prod/Tatajia_Delete_Unconfirmed_User";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_EU_CENTRAL)) {
            return gateway("https://YOUR_EU_API_ID.execute-api.eu-central-1.amazonaws.com") + "/prod/Tatajia_Delete_Unconfirmed_User";
        } else if (region.equalsIgnoreCase(AppSettings.REGION_AP_SOUTHEAST)) {
            return gateway("https://YOUR_AP_API_ID.execute-api.ap-southeast-1.amazonaws.com") + "/prod/Tatajia_Delete_Unconfirmed_User";
        } else {
            return gateway("https://YOUR_US_API_ID.execute-api.us-east-1.amazonaws.com") + "/prod/Tatajia_Delete_Unconfirmed_User";
        }
    }

    public static String getIdentifyVerifyUrl() {
        return gateway("https://YOUR_CN_API_ID.execute-api.cn-north-1.amazonaws.com.cn") + "/prod/Tatajia_Identify_Verify";
    }

    public static String getRegisterUrl(String region) {
        return gateway("https://YOUR_CN_API_ID.execute-api.cn-north-1.amazonaws.com.cn") + "/prod/Tatajia_Register";
    }

    public static String getPreLoginUrl() {
        return gateway("https://YOUR_CN_API_ID.execute-api.cn-north-1.amazonaws.com.cn") + "/prod/Tatajia_Pre_Login";
    }

    /** The API-gateway host: the named one, or the tatajia.gateway.url setting. */
    private static String gateway(String namedHost) {
        // When the property is set, it replaces the host for every region alike, so all gateway
        // URLs then differ only in their path.
        return System.getProperty("tatajia.gateway.url", namedHost);
    }

    public static String getUserFilesBucket() {
        return "YOUR_USERFILES_BUCKET";
    }

    public static String getIdentityPoolHost() {
        return "cognito-identity.cn-north-1.amazonaws.com.cn";
    }
}
