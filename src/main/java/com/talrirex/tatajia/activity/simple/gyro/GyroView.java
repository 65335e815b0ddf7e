/*
 * Zoomable image view that installs a blank 1024×1024 bitmap, the same size as GyroMarkView's
 * side, on its first loadBlankMap call. It then calls j on the given attacher. Later calls do
 * nothing.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.q;

public class GyroView extends PhotoView {

    /**
     * Cleared on the first loadBlankMap, so the blank bitmap is installed only once per view
     * instance.
     */
    private boolean firstDraw=true;

    public GyroView(Context context) {
        super(context);
        initView();
    }

    public GyroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GyroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GyroView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
    }

    public void loadBlankMap(q attacher) {
        if (firstDraw) {
            firstDraw = false;
            // 首次加载时设置 1024x1024 的空白底图
            setImageBitmap(Bitmap.createBitmap(1024,1024, Bitmap.Config.ARGB_8888));
            attacher.j();
        }
    }


}
