/*
 * Implements every download callback as an empty method, so subclasses override only the events
 * they need. The update service and its listeners use this type as their common listener type.
 */
package com.talrirex.tatajia.service;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 一个默认的文件下载回调
 */
public class DefaultDownloadListener extends FileDownloadListener {
    /**
     * Each callback here ignores its arguments and returns without doing anything.
     */
    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void blockComplete(BaseDownloadTask task) {

    }

    @Override
    public void completed(BaseDownloadTask task) {

    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    public void warn(BaseDownloadTask task) {

    }
}
