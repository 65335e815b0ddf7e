/*
 * Decodes barcodes from camera preview frames: each frame is rotated a quarter turn into portrait
 * order, cropped to the activity's barcodeRect and passed to ZBar, and any non-empty result goes
 * to handleScanResult.
 */
package com.talrirex.tatajia.activity.deploy;

import android.hardware.Camera;
import android.text.TextUtils;

import com.dtr.zbar.build.ZBarDecoder;

class BarcodePreviewCallback implements Camera.PreviewCallback {

    final BarcodeScan3Activity activity;

    BarcodePreviewCallback(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Throwable ex) {
            // A frame whose preview size cannot be read is dropped without decoding.
            return;
        }

        // 将预览帧旋转90度
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++)
                rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
        }

        // Width and height are swapped to describe the rotated frame; this changes the Size object
        // obtained from getParameters.
        int tmp = size.width;
        size.width = size.height;
        size.height = tmp;

        // calculateCropRect runs before each decode, since decodeCrop reads barcodeRect's left,
        // top, width and height right after it.
        activity.calculateCropRect();

        String result = new ZBarDecoder().decodeCrop(rotatedData, size.width, size.height, activity.barcodeRect.left, activity.barcodeRect.top,
                activity.barcodeRect.width(), activity.barcodeRect.height());

        if (!TextUtils.isEmpty(result))
            this.activity.handleScanResult(result);
    }
}
