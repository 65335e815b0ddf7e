/*
 * Holds device and screen values in static fields that init fills in one pass and that plain
 * getters return. Before init runs, the ids are "" and the numbers are 0 or false. The values are
 * not refreshed afterwards, so sizes keep the orientation that was active during init.
 */
package com.talrirex.tatajia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Device values read once at start-up (init): ids, screen size in dp and system bar sizes in px.
 */
public class DeviceInfo {
    /**
     * These start as empty strings so the getters never return null, even before init.
     */
    private static String deviceId = "";
    private static String appId = "";
    private static float screenWidthDp, screenHeightDp;
    private static int statusBarHeight, navBarHeight, navBarHeightLandscape, navBarWidth;
    private static boolean hasNavBar;

    @SuppressLint("HardwareIds")
    public static void init(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
        appId = context.getPackageName();
        // Pixels are divided by density to get dp; for example, 1080 px at density 3 gives 360 dp.
        screenWidthDp = dm.widthPixels / dm.density;
        screenHeightDp = dm.heightPixels / dm.density;
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
        navBarHeight = dimen(res, "navigation_bar_height");
        navBarHeightLandscape = dimen(res, "navigation_bar_height_landscape");
        navBarWidth = dimen(res, "navigation_bar_width");
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the framework config_showNavigationBar flag exists it decides the result. Otherwise
        // a navigation bar is assumed only if the device has neither a permanent menu key nor a
        // hardware back key.
        hasNavBar = showId > 0 ? res.getBoolean(showId)
                : !ViewConfiguration.get(context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    private static int dimen(Resources res, String name) {
        // Framework dimens are looked up by name, and a name the system does not define yields 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceId() { return deviceId; }

    public static String getAppId() { return appId; }

    public static float getScreenWidthDp() { return screenWidthDp; }

    public static float getScreenHeightDp() { return screenHeightDp; }

    public static int getStatusBarHeight() { return statusBarHeight; }

    public static boolean hasNavBar() { return hasNavBar; }

    public static int getNavBarHeight() { return navBarHeight; }

    public static int getNavBarHeightLandscape() { return navBarHeightLandscape; }

    public static int getNavBarWidth() { return navBarWidth; }
}
