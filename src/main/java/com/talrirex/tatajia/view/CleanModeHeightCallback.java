/*
 * Animates a CleanModeView opening and closing by changing its layout height in steps, each driven
 * by message 100 on the view's handler. Each message moves the height toward totalWidth when open,
 * or toward itemHeight when closed, and then posts itself again. Once the target height is reached
 * it stops posting and sets canToggle back to true. The view has to set open and lastToggleTime
 * before it sends the first message, because each step is timed from lastToggleTime.
 */
package com.talrirex.tatajia.view;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class CleanModeHeightCallback implements Handler.Callback {
    final CleanModeView cleanModeView;

    CleanModeHeightCallback(CleanModeView view) {
        this.cleanModeView = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ViewGroup.LayoutParams lp = this.cleanModeView.getLayoutParams();
                // The animation is finished when the view is open and already at totalWidth, or
                // closed and already at itemHeight; both branches below end the loop and allow
                // toggling again.
                if (lp.height != this.cleanModeView.totalWidth || !this.cleanModeView.open) {
                    if (lp.height != this.cleanModeView.itemHeight || this.cleanModeView.open) {
                        long time = System.currentTimeMillis();
                        // The step grows with the time since the last step, so the full listHeight
                        // of travel takes about 300 ms. Example: listHeight 600 and 50 ms elapsed
                        // gives 600*50/300 = 100 px. The long cast keeps the product from
                        // overflowing an int.
                        int addHeight = (int) ((((long) this.cleanModeView.listHeight) * (time - this.cleanModeView.lastToggleTime)) / 300);
                        this.cleanModeView.lastToggleTime = time;
                        if (this.cleanModeView.open) {
                            lp.height += addHeight;
                            // The clamp stops the last step from overshooting the target, so the
                            // equality check above can end the loop.
                            if (lp.height > this.cleanModeView.totalWidth) {
                                lp.height = this.cleanModeView.totalWidth;
                            }
                        } else {
                            lp.height -= addHeight;
                            if (lp.height < this.cleanModeView.itemHeight) {
                                lp.height = this.cleanModeView.itemHeight;
                            }
                        }
                        this.cleanModeView.setLayoutParams(lp);
                        this.cleanModeView.handler.sendEmptyMessage(100);
                        break;
                    }
                    this.cleanModeView.canToggle = true;
                    break;
                }
                this.cleanModeView.canToggle = true;
                break;
            default:
                break;
        }
        return true;
    }
}
