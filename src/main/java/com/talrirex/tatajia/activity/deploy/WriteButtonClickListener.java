/*
 * Forwards any click on the view it is set on to BarcodeWriteActivity.onConfirmClicked.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

class WriteButtonClickListener implements View.OnClickListener {

    final BarcodeWriteActivity activity;

    WriteButtonClickListener(BarcodeWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClicked();
    }
}
