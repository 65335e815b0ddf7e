package com.talrirex.tatajia.view.color;

import android.graphics.Color;

/**
 * A picked colour kept as alpha plus HSV, so its brightness (the HSV value) can be set apart from
 * its hue and saturation. The source argument names who made the change (callers pass null).
 */
public class ColorPicker {
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;

    public void setColor(int color, Object source) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
    }

    /** value 0..1; alpha 0..255, or -1 to keep the current alpha. */
    public void setBrightness(float value, Object source, int alpha) {
        hsv[2] = value;
        if (alpha >= 0) this.alpha = alpha;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }
}
