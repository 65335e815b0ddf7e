/*
 * Runnable that empties the Universal Image Loader disk cache. TApplication queues it on
 * SerialExecutor when more than a day has passed since the last stored clear.
 */
package com.talrirex.tatajia.configs;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Clean the cache
 *
 * 清除图片缓存的任务
 */
class ClearImageCacheTask implements Runnable {

    // The Application object
    final TApplication owner;

    ClearImageCacheTask(TApplication owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // 清除图片缓存
        ImageLoader.getInstance().clearDiskCache();
    }
}
