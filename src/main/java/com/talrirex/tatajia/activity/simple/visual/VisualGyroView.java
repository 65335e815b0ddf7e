/*
 * Gives a PhotoView a single 2048 by 2048 ARGB bitmap to draw into; attachBitmap creates it on its
 * first call and recycleBitmap clears the image and frees it.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.q;

public class VisualGyroView extends PhotoView {

    private Bitmap bitmap;
    /**
     * Cleared before allocation and never set again, so at most one bitmap is ever created for
     * this view, even after a failure or a recycle.
     */
    private boolean needsBitmap = true;

    public VisualGyroView(Context context) {
        super(context);
        init();
    }

    public VisualGyroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualGyroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public VisualGyroView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
        init();
    }

    private void init() {


    }


    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The image is detached before recycling so the view no longer draws the recycled
            // bitmap.
            setImageResource(0);
            setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean attachBitmap(q attacher) {

        if (needsBitmap) {

            needsBitmap = false;
            try {
                // At 4 bytes per pixel this needs 2048 * 2048 * 4 = 16,777,216 bytes.
                bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // Returns false; because needsBitmap is already cleared, later calls return true
                // without trying again.
                this.recycleBitmap();
                return false;
            }
            setImageBitmap(bitmap);
            attacher.j();
        }

        return true;
    }


}
