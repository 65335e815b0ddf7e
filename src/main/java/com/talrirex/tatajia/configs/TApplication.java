/*
 * Application subclass whose onCreate runs process-wide startup in a fixed order, and whose static
 * members expose the context, current place, account and app version. appContext is assigned
 * first, because the later steps pass it and getAppContext returns it. Tables are created and
 * places loaded before the current place is chosen, and the AWS session is configured from the
 * stored place number's region. Static state lives only as long as the process, except the app
 * version, which setAppVersion also persists through SpUtils.
 */
package com.talrirex.tatajia.configs;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.concurrent.MessageDispatcher;
import com.talrirex.tatajia.concurrent.SerialExecutor;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.util.PhoneNumberUtils;
import com.talrirex.tatajia.mobile.userpools.CognitoUserPoolProvider;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.AppInitializer;
import com.talrirex.tatajia.utils.AppStorage;
import com.talrirex.tatajia.utils.CrashUtils;
import com.talrirex.tatajia.utils.DeviceInfo;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;

import java.net.Proxy;

public class TApplication extends MultiDexApplication {

    private static String userKey = null;
    private static String currentAccount;
    /**
     * Per-instance flag, unlike the static fields; it starts false and changes only through
     * setReady.
     */
    private boolean ready;

    // application context
    private static Context appContext;
    private static PlaceBean place;
    private AWSConfiguration awsConfiguration;

    private static AppVersionBean appVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppInitializer.init(this);
        DeviceInfo.init(appContext);
        Logger.logVerbose("" + DeviceInfo.getDeviceId() + "" + DeviceInfo.getAppId());
        // Each preference defaults to true when never stored, so a fresh install has accept, sound
        // and vibrate on. The values are read once here into IntentConstants.
        IntentConstants.NOTIFY_ACCEPT = SpUtils.getInstance().getBoolean("notify_accept", true);
        IntentConstants.NOTIFY_SOUND = SpUtils.getInstance().getBoolean("notify_sound", true);
        IntentConstants.NOTIFY_VIBRATE = SpUtils.getInstance().getBoolean("notify_vibrate", true);
        CrashUtils.init(appContext);
        MessageDispatcher.getInstance();
        // Tables are created before getPlaces runs, and PlaceManager gets its places before
        // getCurrentPlace is asked.
        DatabaseManager db = DatabaseManager.getInstance(appContext);
        db.createTables();
        PlaceManager.getInstance().setPlaces(db.getPlaces());
        setPlace(PlaceManager.getCurrentPlace(appContext));
        // 初始化本地数据区域划分方案
        PhoneNumberUtils.loadRegions(appContext, R.raw.regionjson);
        // Placed after PhoneNumberUtils.loadRegions; initAwsRegion calls
        // PhoneNumberUtils.getRegion on the stored place number.
        initAwsRegion();
        AppStorage.init(appContext);
        // 初始化图片加载器
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(appContext).diskCacheSize(50 * 1024 * 1024).build());

        // The disk cache above is capped at 50 * 1024 * 1024 = 52,428,800 bytes. A clear runs only
        // when more than 24 * 3600 * 1000 = 86,400,000 ms have passed since last_clear_image; a
        // missing key reads as 0, so the first launch always clears. The time is saved before the
        // task is queued, so a clear that fails still waits a day.
        if (System.currentTimeMillis() - SpUtils.getInstance().getLong("last_clear_image", 0) > 24 * 3600 * 1000) {
            SpUtils.getInstance().putLong("last_clear_image", System.currentTimeMillis());
            SerialExecutor.execute(new ClearImageCacheTask(this));
        }
        // Restores what setAppVersion stored under "version", so the cached version survives
        // restarts.
        appVersion = SpUtils.getInstance().getObject("version", AppVersionBean.class);
        FileDownloadLog.NEED_LOG = false;
        // Downloads use a 5,000 ms connect timeout and a 10,000 ms read timeout, and go direct
        // through Proxy.NO_PROXY rather than any configured proxy.
        FileDownloader.init(getApplicationContext(),
                new DownloadMgrInitialParams.InitCustomMaker().connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(5_000)
                        .readTimeout(10_000)
                        .proxy(Proxy.NO_PROXY)))
        );
    }

    /**
     * Null until the first step of onCreate has run; getStringById and ResourceInfo.getResourceKey
     * depend on it being set.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    public static void setCurrentAccount(String currentAccount) {
        TApplication.currentAccount = currentAccount;
    }

    public static PlaceBean getPlace() {
        return place;
    }

    public static void setPlace(PlaceBean place) {
        TApplication.place = place;
    }

    /**
     * Delegates to PlaceManager.getFullNumber and does not read the userKey field.
     */
    public static String getUserKey() {
        return PlaceManager.getFullNumber();
    }

    /**
     * Formats the stored place number together with the login name through
     * PlaceManager.formatFullNumber.
     */
    public static String getSignedKey() {
        String loginName = PlaceManager.getLoginName();
        return PlaceManager.formatFullNumber(PlaceManager.getPlaceNum(),
                loginName);
    }

    /**
     * Falls back to an empty string when place_num is not stored.
     */
    public static String getPlaceNum() {
        return SpUtils.getInstance().getString("place_num", "");
    }

    public static String getStringById(int resId) {
        return getAppContext().getString(resId);
    }

    public static AppVersionBean getAppVersion() {
        return appVersion;
    }

    /**
     * Updates the in-memory copy and persists it under "version", the key onCreate reads back on
     * the next start.
     */
    public static void setAppVersion(AppVersionBean appVersion) {
        TApplication.appVersion = appVersion;
        SpUtils.getInstance().putObject("version", appVersion);
    }

    /**
     * Picks the AWS configuration resource by region: ap-southeast-1 and eu-central-1 get their
     * own files, and any other region, cn-north-1 included, uses the east file. The default
     * AppSession is created only when none exists, so a later call keeps the first session's
     * configuration, while addSignInProvider runs on every call.
     */
    private void initAwsRegion() {
        String placeNum = getPlaceNum();
        // Turns a null from SpUtils into an empty string, so getRegion always receives a non-null
        // argument.
        placeNum = TextUtils.isEmpty(placeNum) ? "" : placeNum;
        String region = PhoneNumberUtils.getRegion(placeNum);
        Logger.logInfo("需要登录的区域：", region);
        // getRegion must not return null here, since equalsIgnoreCase is called on its result.
        if (region.equalsIgnoreCase(AppSettings.REGION_AP_SOUTHEAST)) {
            awsConfiguration =
                    new AWSConfiguration(this, R.raw.awsconfiguration_southeast);
        } else if (region.equalsIgnoreCase(AppSettings.REGION_EU_CENTRAL)) {
            awsConfiguration =
                    new AWSConfiguration(this, R.raw.awsconfiguration_central);
        } else {
            awsConfiguration =
                    new AWSConfiguration(this, R.raw.awsconfiguration_east);
        }
        if (AppSession.getDefault() == null) {
            Logger.logInfo("", region);
            AppSession.setDefault(new AppSession(getApplicationContext(), awsConfiguration));
        }
        AppSession.getDefault().addSignInProvider(CognitoUserPoolProvider.class);
    }
}
