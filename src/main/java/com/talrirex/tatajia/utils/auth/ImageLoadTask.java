package com.talrirex.tatajia.utils.auth;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.talrirex.tatajia.utils.Logger;

/** Loads a thing's image at icon size into the image caches, so lists show it without waiting. */
class ImageLoadTask implements Runnable {
    final String thingName;
    final String url;

    ImageLoadTask(String thingName, String url) {
        this.thingName = thingName;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ImageLoader.getInstance().loadImageSync(url, new ImageSize(CloudApi.iconSize, CloudApi.iconSize), CloudApi.defaultOptions);
        } catch (Exception e) {
            Logger.logError("ImageLoadTask", "Cannot load the image of " + thingName, e);
        }
    }
}
