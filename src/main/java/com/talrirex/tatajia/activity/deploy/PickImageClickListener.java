/*
 * Click listener that requests the write-external-storage permission through PermitUtils; once it
 * is granted, PickImagePermitCallback opens the image picker.
 */
package com.talrirex.tatajia.activity.deploy;

import android.Manifest;
import android.view.View;

import com.talrirex.tatajia.utils.permit.PermitUtils;

/**
 * 选择本地图片，准备进行识别
 */
class PickImageClickListener implements View.OnClickListener {
    final BarcodeScan3Activity activity;

    PickImageClickListener(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermitUtils.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PickImagePermitCallback(this));
    }
}
