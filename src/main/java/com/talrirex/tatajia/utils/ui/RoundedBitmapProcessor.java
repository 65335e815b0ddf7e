package com.talrirex.tatajia.utils.ui;

import android.graphics.Bitmap;

import com.a.a.b.a.f;
import com.talrirex.tatajia.utils.BitmapUtils;

/**
 * 切至圆角处理器
 */
public class RoundedBitmapProcessor implements com.a.a.b.c.a{

    private int cornerRadius;

    public RoundedBitmapProcessor(int cornerRadius){
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a imageAware, f loadedFrom) {
        bitmap = BitmapUtils.roundCornersPx(bitmap,cornerRadius);
        imageAware.a(bitmap);
    }

}
