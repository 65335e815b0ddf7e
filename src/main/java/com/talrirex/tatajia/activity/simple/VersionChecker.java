/*
 * Starts version checks in the background: each checkVersion call runs a CheckVersionTask on the
 * ThreadPool, which reports to the stored callback.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;

/**
 * 检查版本是否需要更新
 */
public class VersionChecker {

    /**
     * May be null; results are then dropped by CheckVersionTask.
     */
    VersionCheckCallback callback;

    public VersionChecker(VersionCheckCallback callback) {
        this.callback = callback;
    }

    public void checkVersion(UpVersionRequestInfo requestInfo) {
        // Each call starts a new task; nothing stops concurrent checks.
        ThreadPool.execute(new CheckVersionTask(this, requestInfo));


    }


}
