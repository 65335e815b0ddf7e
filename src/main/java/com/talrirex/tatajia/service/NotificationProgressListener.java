/*
 * Shows update download progress in the system notification, using the service's shared builder
 * and manager with notification id 10000. It copies byte counts into the service so a listener
 * attached later can replay them. On completion it removes the notification and installs the
 * downloaded file.
 */
package com.talrirex.tatajia.service;

import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.CommonUtils;

import java.io.File;

class NotificationProgressListener extends DefaultDownloadListener {

    final UpdateService service;

    NotificationProgressListener(UpdateService service) {
        this.service = service;
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Storing the counts on the service lets UpdateService.attachListener replay the latest
        // progress to a listener that attaches mid-download.
        service.totalBytes = totalBytes;
        service.soFarBytes = soFarBytes;
        service.notificationBuilder
                .setContentTitle(service.getString(R.string.version_downloading))
                .setProgress(service.totalBytes, service.soFarBytes, false);
        // The id 10000 matches UpdateService.notificationId, so the service's cancel calls remove
        // this same notification.
        service.notificationManager.notify(10000, service.notificationBuilder.build());
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        service.notificationBuilder
                .setContentTitle(service.getString(R.string.download_fail))
                .setProgress(0, 0, false);
        service.notificationManager.notify(10000, service.notificationBuilder.build());
    }

    @Override
    public void completed(BaseDownloadTask task) {
        service.notificationManager.cancel(10000);
        // Installs from service.downloadPath, which is the same file path the download task was
        // given in UpdateService.startDownload.
        CommonUtils.installApk(service, Uri.fromFile(new File(service.downloadPath)));
    }
}
