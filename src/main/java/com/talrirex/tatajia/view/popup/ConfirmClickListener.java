/*
 * Handles the delete tap of a BespokeDeletePopup: it reports the popup's current position to that
 * popup's listener, then dismisses the popup.
 */
package com.talrirex.tatajia.view.popup;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final  BespokeDeletePopup popup;

    ConfirmClickListener(BespokeDeletePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.listener.onDeleteConfirmed(popup.position);
        popup.dismiss();
    }
}
