/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton, with
 * typed put and get helpers and JSON storage of model objects through Gson. Each write opens its
 * own editor and commits with apply, so it returns before the disk write finishes. The preferences
 * handle is static and shared by all instances. Saving identity info records a save time that
 * isTokenExpired reads back, and the not-show-again helpers derive their own keys from the
 * caller's keys.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.CurrentFamilyInfo;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;

public class SpUtils {

    public static final String LOGIN_NAME = "loginName";
    public static final String PASSWORD = "password";
    public static final String PLACE_NAME = "place_name";
    public static final String PLACE_NUM = "place_num";
    public static final String NOTIFY_ACCEPT = "notify_accept";
    public static final String NOTIFY_SOUND = "notify_sound";
    public static final String NOTIFY_VIBRATE = "notify_vibrate";
    public static final String VERSION = "version";
    public static final String UPDATE_VERSION = "update_version";
    public static final String ROBOT_TOKEN = "robot_token";//机器人token
    public static final String LAST_CLEAR_IMAGE = "last_clear_image";
    public static final String WIFI_WITH_PAS = "wifi_with_pas";
    public static final String IDENTITY_INFO = "identity_Info";//用户令牌的身份信息
    private static final String PREFS_NAME = "SharedPreferences_comm";
    private static final String AGREED_PROTOCOL = "agree_this_protocol";
    private static final String TOKEN_DURATION_KEY = "key_token_duration";
    private static final String DOWNLOAD_IMAGE = "is_download_image";
    private static final String HEAD_IMAGE_VERSION = "head_image_version";
    //单例模式
    private static volatile SpUtils instance;
    /**
     * Reassigned by every constructor call, so building another SpUtils with a different file name
     * also redirects the singleton.
     */
    private static SharedPreferences preferences;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the lock on the PREFS_NAME constant lets only one thread construct it.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (PREFS_NAME) {
                if (instance == null) {
                    instance = new SpUtils(PREFS_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    public SpUtils(String fileName, int mode) {
        preferences = TApplication.getAppContext().getSharedPreferences(fileName, mode);
    }

    public void saveLogin(String logName, String password, String placeName, String placeNum) {
        // All four values go through one editor and one apply, so they are written together.
        preferences.edit().putString(LOGIN_NAME, logName).putString(PASSWORD, password).putString(PLACE_NAME, placeName).putString(PLACE_NUM, placeNum).apply();
    }

    public void putString(String key, String value) {
        putString2(key, value);
    }

    /** Stores the value, null as "". */
    public void putStringOrEmpty(String key, String value) {
        putString2(key, value == null ? "" : value);
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    /** Whether the avatar must be fetched again from the cloud. */
    public boolean isDownloadImage() {
        return getBoolean(DOWNLOAD_IMAGE, false);
    }

    public void setDownloadImage(boolean value) {
        putBoolean(DOWNLOAD_IMAGE, value);
    }

    /** Version number of the uploaded avatar, "0" when none was stored. */
    public String getHeadImageVersion() {
        return getString(HEAD_IMAGE_VERSION, "0");
    }

    public void setHeadImageVersion(String version) {
        putString2(HEAD_IMAGE_VERSION, version);
    }

    public void saveRobotStatus(AwsRobotStatus status) {
        if (status != null) {
            String str = JsonUtils.getGson().toJson(status);//转json
            // The thing name itself is the key, so statuses share the key space with every other
            // entry in this file.
            preferences.edit().putString(status.getThing_Name(), str).apply();
        }
    }

    public AwsRobotStatus getRobotStatus(String thingName) {
        // Returns null when nothing is stored; malformed JSON makes Gson throw to the caller.
        String status = preferences.getString(thingName, "");
        AwsRobotStatus robotStatus = null;
        if (!TextUtils.isEmpty(status)) {
            robotStatus = JsonUtils.getGson().fromJson(status, AwsRobotStatus.class);
        }
        return robotStatus;
    }

    public void saveIdentityInfo(IdentityInfo identityInfo) {
        if (identityInfo != null) {
            String json = JsonUtils.getGson().toJson(identityInfo);
            preferences.edit().putString(IDENTITY_INFO, json).apply();
            long currentTime = System.currentTimeMillis();
            // The save time goes through a separate editor as a decimal string of milliseconds;
            // isTokenExpired reads it back.
            preferences.edit().putString("current_time", String.valueOf(currentTime)).apply();//保存当前时间
        }
    }

    public IdentityInfo getIdentityInfo() {
        String json = preferences.getString(IDENTITY_INFO, "");
        IdentityInfo fromJson = null;
        if (!TextUtils.isEmpty(json)) {
            fromJson = JsonUtils.getGson().fromJson(json, IdentityInfo.class);
        }
        return fromJson;
    }

    public void setTokenDuration(int duration) {
        putInt(TOKEN_DURATION_KEY, duration);
    }

    //token是否过期,默认是一天，80%的时间
    public boolean isTokenExpired() {
        // Example with the default 86400-second duration: the threshold is 86400 × 0.8 × 1000 =
        // 69,120,000 ms, about 19.2 hours after the last save.
        boolean b = false;
        String loginTime = preferences.getString("current_time", "0");
        Long time = Long.valueOf(loginTime);
        // A stored time of 0, the default when identity info was never saved, counts as not
        // expired.
        if (time != 0) {
            long currentTime = System.currentTimeMillis();//获取当前时间
            int tokenDuration = getInt(TOKEN_DURATION_KEY, 86400);//24小时内的有效期
            Logger.logInfo("token的有效期：", tokenDuration + "-");
            // The duration is taken as seconds and multiplied by 1000 to compare with the
            // millisecond difference.
            if ((currentTime - time) > (tokenDuration * 0.8 * 1000)) {//过期了
                b = true;
            }
        }
        return b;
    }

    public void saveCurrentFamily(CurrentFamilyInfo familyInfo) {
        // Logs before the null check, so a null argument is logged but not stored.
        Logger.logInfo("保存默认家庭:", String.valueOf(familyInfo));
        if (familyInfo != null) {
            String json = JsonUtils.getGson().toJson(familyInfo);
            preferences.edit().putString("current_family_info", json).apply();
        }
    }

    public CurrentFamilyInfo getCurrentFamily() {
        String json = preferences.getString("current_family_info", "");
        CurrentFamilyInfo fromJson = null;
        if (!TextUtils.isEmpty(json)) {
            fromJson = JsonUtils.getGson().fromJson(json, CurrentFamilyInfo.class);
        }
        return fromJson;
    }

    public PlaceBean getPlace() {
        String placeName = preferences.getString(PLACE_NAME, "");
        String placeNum = preferences.getString(PLACE_NUM, "");
        PlaceBean place = null;
        // A place is returned only when both name and number are non-empty; otherwise null.
        if (!TextUtils.isEmpty(placeName) && !TextUtils.isEmpty(placeNum)) {
            place = new PlaceBean(placeName, placeNum);
        }
        return place;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Each getter returns the given default when the key is absent; a key stored with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int value) {
        return preferences.getInt(key, value);
    }

    public float getFloat(String key, float value) {
        return preferences.getFloat(key, value);
    }

    public String getString(String key, String value) {
        return preferences.getString(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public long getLong(String key, long value) {
        return preferences.getLong(key, value);
    }

    public void putObject(String key, Object value) {
        // Pairs with getObject, which reads the same key back with a new default Gson too.
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public <T> T getObject(String key, Class<T> klass) {
        T t = null;
        try {
            // A missing key passes null to Gson, which yields null; parse errors are caught and
            // also give null.
            t = new Gson().fromJson(preferences.getString(key, null), klass);
        } catch (Exception e) {
        }
        return t;
    }

    public void clearAll() {
        // Removes every key in the file, including login data, robot statuses, the token save time
        // and all not-show-again flags.
        preferences.edit().clear().apply();
    }

    public void clearLogin() {
        // Only name and password are blanked; place name and number stay, so getPlace can still
        // return a place.
        getInstance().putString2(LOGIN_NAME, "");
        getInstance().putString2(PASSWORD, "");
    }

    public void setAgreedProtocol(boolean value) {
        putBoolean(AGREED_PROTOCOL, value);
    }

    public boolean isAgreedProtocol() {
        return getBoolean(AGREED_PROTOCOL, false);
    }

    public void setNotShowAgain(String key) {
        // A null or empty key gives no derived key, so nothing is stored.
        String notShowKey = target(key);
        if (!TextUtils.isEmpty(notShowKey)) {
            putBoolean(notShowKey, true);
        }
    }

    /**
     * Example: key home_tip becomes UN_SHOW_hometip; since underscores are dropped, home_tip and
     * hometip share one flag.
     */
    private String target(String key) {
        String str = null;
        if (!TextUtils.isEmpty(key)) {
            StringBuilder sb = new StringBuilder("UN_SHOW_");
            sb.append(key.replace("_", ""));
            str = sb.toString();
        }
        return str;
    }

    public boolean isNotShowAgain(String key) {
        String notShowKey = target(key);
        boolean b = false;
        // A null or empty key always reads as false.
        if (!TextUtils.isEmpty(notShowKey)) {
            b = getBoolean(notShowKey, false);
        }
        return b;
    }


}
