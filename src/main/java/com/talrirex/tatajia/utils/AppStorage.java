package com.talrirex.tatajia.utils;

import android.content.Context;
import android.os.Environment;

import com.talrirex.tatajia.configs.TApplication;

import java.io.File;

/**
 * App file locations in the app's external files area (the FileProvider shares them): the update
 * APK, camera and crop images and the avatar folder.
 */
public class AppStorage {
    private static AppStorage instance;
    private final Context context;

    private AppStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        instance = new AppStorage(context);
    }

    public static synchronized AppStorage getInstance() {
        if (instance == null) init(TApplication.getAppContext());
        return instance;
    }

    /** Path of "name" in the given folder, or "" when there is no storage. */
    private String path(String type, String name) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) dir = new File(context.getFilesDir(), type == null ? "" : type);
        if (!dir.exists() && !dir.mkdirs()) return "";
        return new File(dir, name).getAbsolutePath();
    }

    /** Where the update APK is downloaded ("" when there is no storage). */
    public String getDownloadPath() {
        return path(Environment.DIRECTORY_DOWNLOADS, "update.apk");
    }

    /** The downloaded update APK (the same file as getDownloadPath). */
    public String getApkPath() {
        return getDownloadPath();
    }

    public String getCameraFilePath() {
        return path(Environment.DIRECTORY_PICTURES, "camera.jpg");
    }

    public String getCropFilePath() {
        return path(Environment.DIRECTORY_PICTURES, "crop.png");
    }

    /** Folder of avatar images, ending with a separator. */
    public String getAvatarDirectory() {
        String p = path("avatar", "");
        return p.isEmpty() ? "" : p + File.separator;
    }
}
