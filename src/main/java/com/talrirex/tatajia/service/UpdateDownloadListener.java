/*
 * Relays download events from the FileDownloader task to whichever listener UpdateService
 * currently holds, and keeps the service's progress and download state current. Both error and
 * completion clear the downloading flag and stop the service.
 */
package com.talrirex.tatajia.service;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.utils.SpUtils;

/**
 * 更新下载监听者，负责通知listener
 */
class UpdateDownloadListener extends DefaultDownloadListener {
    final AppVersionBean bean;
    final UpdateService service;

    UpdateDownloadListener(UpdateService service, AppVersionBean bean) {
        super();
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        service.soFarBytes = soFarBytes;
        // The total comes from bean.getFileSize() instead of the task's totalBytes, so the
        // reported maximum is the size declared in the version record.
        service.totalBytes = bean.getFileSize();
        // The null check guards the forwarded call, which goes to whichever listener is current:
        // the notification listener by default, or one attached through the binder.
        if (service.listener != null) {
            service.listener.progress(task, soFarBytes, bean.getFileSize());
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        if (service.listener != null) {
            service.listener.error(task, e);
        }
        service.downloading = false;
        service.stopSelf();
    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (service.listener != null) {
            service.listener.completed(task);
        }
        // Records the latest version number under the key "update_version" only after a successful
        // download, never on error.
        SpUtils.getInstance().putInt("update_version", bean.getLatestVersion());
        service.downloading = false;
        service.stopSelf();
    }

}
