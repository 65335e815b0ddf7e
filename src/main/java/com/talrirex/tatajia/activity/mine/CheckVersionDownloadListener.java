/*
 * Sends update download events to CheckVersionActivity's download dialog. Progress refreshes the
 * dialog's message and bar, and an error replaces the message. On completion the dialog closes and
 * the downloaded APK goes to the installer.
 */
package com.talrirex.tatajia.activity.mine;

import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.service.DefaultDownloadListener;
import com.talrirex.tatajia.utils.AppStorage;
import com.talrirex.tatajia.utils.CommonUtils;

import java.io.File;

class CheckVersionDownloadListener extends DefaultDownloadListener {
    final CheckVersionActivity activity;

    CheckVersionDownloadListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        activity.downloadDialog.setMessage(activity.getString(R.string.version_downloading));
        // The total size is passed before the byte count so far.
        activity.downloadDialog.setProgress(totalBytes, soFarBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        activity.downloadDialog.setMessage(activity.getString(R.string.download_fail));
    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        // Installs from the path that AppStorage reports, not from a path read off the finished
        // task.
        CommonUtils.installApk(activity, Uri.fromFile(new File(AppStorage.getInstance().getApkPath())));
    }
}
