/*
 * Every instance built from layout XML gets the horizontal bar style.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The deploy screen's horizontal progress bar, 0 to 100.
 */
public class DeployProgressBar extends ProgressBar {
    public DeployProgressBar(Context context, AttributeSet attrs) {
        // Passing the style attribute as defStyleAttr makes the bar horizontal even when the
        // layout sets no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
