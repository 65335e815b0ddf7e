/*
 * Holds one eagerly created instance whose single worker thread runs submitted tasks one at a
 * time, in submission order, off the calling thread.
 */
package com.talrirex.tatajia.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceListLoader {
    private ExecutorService executor;

    /**
     * 初始化了一个ExecutorService, 可执行异步任务
     */
    private DeviceListLoader() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static DeviceListLoader getInstance() {
        return instance;
    }

    private static DeviceListLoader instance = new DeviceListLoader();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
