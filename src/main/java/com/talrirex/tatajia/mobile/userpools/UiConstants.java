/*
 * Holds shared layout values: a primary ARGB color, a width ratio, and two dp sizes converted to
 * pixels once, when the class loads.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.mobile.ui.view.util.DimenUtils;

/**
 * Constants used when creating UI elements.
 */
public final class UiConstants {
    public static final int PRIMARY_COLOR = 0xff4599ff;
    public static final double WIDTH_RATIO = 0.85;

    public static final int SMALL_MARGIN = DimenUtils.dpToPx(5);
    public static final int DIALOG_WIDTH = DimenUtils.dpToPx(300);

}
