/*
 * Callbacks for a slide gesture: its start, progress updates, and end with a final progress value.
 */
package com.talrirex.tatajia.view.slide;

import android.view.View;

public interface OnSlideListener {
    void onSlideStart(View mv);
    void onSlideProgress(View mv, double progress);
    void onSlideEnd(View mv, double progress);
}
