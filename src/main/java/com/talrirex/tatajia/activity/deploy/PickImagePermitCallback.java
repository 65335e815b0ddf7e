/*
 * Permission callback that, once access is granted, starts a chooser over ACTION_GET_CONTENT for
 * images.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.permit.PermitCallback;

class PickImagePermitCallback extends PermitCallback {
    final PickImageClickListener listener;

    PickImagePermitCallback(PickImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser title comes from the robotAddDevice_qr_pic string resource.
        Intent pickIntent = Intent.createChooser(intent, listener.activity.getString(R.string.robotAddDevice_qr_pic));
        // Any image type is offered through a chooser.
        listener.activity.startActivityForResult(pickIntent, BarcodeScan3Activity.REQUEST_PICK_PHOTO);
    }
}
