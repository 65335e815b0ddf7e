/*
 * Reads the installed app's version code and name from the package manager, falls back to the
 * build-time constants when that lookup fails, and returns the app type from the settings
 * constant.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrirex.tatajia.BuildConfig;
import com.talrirex.tatajia.configs.AppSettings;

/**
 * The installed app's version (from the package manager, else the build constants) and the app
 * type sent to the servers.
 */
public class AppVersion {

    public static int getVersionCode(Context context) {
        try {
            // Any lookup failure, checked or runtime, is answered with the compiled-in version
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return BuildConfig.VERSION_CODE;
        }
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null name in the package info is also replaced by the build constant.
            return name != null ? name : BuildConfig.VERSION_NAME;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppType() {
        return AppSettings.APP_NAME;
    }
}
