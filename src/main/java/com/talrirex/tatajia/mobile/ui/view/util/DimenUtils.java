package com.talrirex.tatajia.mobile.ui.view.util;

import android.content.res.Resources;

/** dp to pixels with the system display density (usable in static initializers). */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
