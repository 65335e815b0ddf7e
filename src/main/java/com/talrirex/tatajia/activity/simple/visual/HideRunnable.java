/*
 * Task posted by HintView that hides its panel view and clears its visible flag, so the next flash
 * or pin animates it in again.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.view.View;

class HideRunnable implements Runnable {
    final HintView owner;

    HideRunnable(HintView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 取消展示效果
        owner.view.setVisibility(View.GONE);
        owner.visible = false;
    }
}
