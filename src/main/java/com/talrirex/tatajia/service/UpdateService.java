/*
 * Downloads an app update in a service that clients bind to through LocalBinder. startDownload
 * also starts the service, so it keeps running after clients unbind. It then hands the task to
 * FileDownloader with an UpdateDownloadListener, which forwards each event to the current listener
 * field. That field defaults to the notification listener. A bound screen can take over progress
 * with attachListener and give it back with resetListener. The downloading flag blocks a second
 * download until error or completion clears it.
 */
package com.talrirex.tatajia.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.liulishuo.filedownloader.FileDownloader;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.utils.AppStorage;

/**
 * 版本更新
 */

public class UpdateService extends Service {

    /**
     * One binder instance is returned to every client, so all bound callers drive the same service
     * state.
     */
    private Binder binder = new LocalBinder();

    @Override
    public void onCreate() {
        downloadPath = AppStorage.getInstance().getDownloadPath();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.app_icon);
        defaultListener = new NotificationProgressListener(this);
        // Starts with the notification listener so progress is shown even when no screen has
        // attached.
        listener = defaultListener;
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it; a
        // download cut off that way is not resumed here.
        return START_NOT_STICKY;
    }

    /**
     * 当前服务是否存在
     */
    public static boolean isRunning = false;

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 下载文件保存路径
     */
    String downloadPath;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    private final int notificationId = 10000;
    /**
     * Last known byte counts, written by the progress callbacks and replayed by attachListener;
     * both stay 0 until the first progress event.
     */
    int totalBytes = 0, soFarBytes = 0;
    DefaultDownloadListener listener;
    /**
     * 默认的下载监听者，只显示通知栏
     */
    private DefaultDownloadListener defaultListener;
    private AppVersionBean versionBean;
    /**
     * 是否正在下载
     */
    boolean downloading = false;

    @Override
    public void onDestroy() {
        isRunning = false;
        notificationManager.cancel(notificationId);
    }

    private void startDownload(AppVersionBean bean, DefaultDownloadListener listener) {
        // While a download runs, a second call returns without changing anything, so the listener
        // passed in that call is never installed.
        if (downloading) {
            return;
        }
        versionBean = bean;
        this.listener = listener;
        downloading = true;
        // The start request keeps the service alive after clients unbind until the download
        // listener calls stopSelf.
        startService(new Intent(this, UpdateService.class));
        FileDownloader.getImpl()
                .create(bean.getUrl() + "?fileName" + "=" + bean.getFileName())
                .setPath(downloadPath, false)
                .setCallbackProgressTimes(500)
                .setListener(new UpdateDownloadListener(this, bean))
                .start();
    }

    private boolean attachListener(DefaultDownloadListener listener) {
        if (downloading) {
            this.listener = listener;
            // Replays the stored counts at once with a null task, so an attached listener's
            // progress method must handle a null task; the notification is then cancelled, since
            // the new listener now reports progress.
            listener.progress(null, soFarBytes, totalBytes);
            notificationManager.cancel(notificationId);
        }
        // Returns false and leaves the current listener in place when no download is running.
        return downloading;
    }

    private void resetListener() {
        // Hands progress back to the notification listener; later progress events post the
        // notification again.
        listener = defaultListener;
    }

    /**
     * Exposes the three private operations to bound clients; each method delegates directly to the
     * enclosing service.
     */
    public class LocalBinder extends Binder {
        public void startDownload(AppVersionBean bean, DefaultDownloadListener listener) {
            UpdateService.this.startDownload(bean, listener);
        }

        public boolean attachListener(DefaultDownloadListener listener) {
            return UpdateService.this.attachListener(listener);
        }

        public void resetListener() {
            UpdateService.this.resetListener();
        }
    }
}
