// Stand-in for ZBar's com.yanzhenjie.zbar.Image (called members plus setCrop), handing on to zxing core: the frame
// becomes a zxing LuminanceSource. Formats: "Y800"/"GREY" and the YUV layouts whose first plane is luminance
// ("NV21", "NV12", "YV12", "I420").
package com.yanzhenjie.zbar;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public class Image {
    private final int width, height;
    private byte[] data;
    private int cropX, cropY, cropW, cropH;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Limits the scan to a rectangle; like ZBar, a rectangle reaching past the image is cut to it. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropW = Math.max(0, Math.min(w, width - cropX));
        cropH = Math.max(0, Math.min(h, height - cropY));
    }

    LuminanceSource toLuminanceSource() {
        return new PlanarYUVLuminanceSource(data, width, height, cropX, cropY, cropW, cropH, false);
    }
}
