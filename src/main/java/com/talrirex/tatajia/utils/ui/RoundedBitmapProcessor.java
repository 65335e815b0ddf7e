/*
 * Universal Image Loader displayer that rounds the corners of each loaded bitmap by a fixed radius
 * before setting it on the target view.
 */
package com.talrirex.tatajia.utils.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.talrirex.tatajia.utils.BitmapUtils;

/**
 * 切至圆角处理器
 */
public class RoundedBitmapProcessor implements BitmapDisplayer {

    private int cornerRadius;

    public RoundedBitmapProcessor(int cornerRadius){
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The radius is in pixels, set once in the constructor, and applied the same way to every
        // image whatever loadedFrom reports.
        bitmap = BitmapUtils.roundCornersPx(bitmap,cornerRadius);
        imageAware.setImageBitmap(bitmap);
    }

}
