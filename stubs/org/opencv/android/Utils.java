// Stand-in for OpenCV Android's org.opencv.android.Utils (bitmapToMat / matToBitmap only), handing on to
// org.openpnp:opencv's Mat: bitmaps become 8-bit RGBA mats; 8-bit grey, RGB and RGBA mats go back to bitmaps.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /**
     * Channels come unpremultiplied from getPixels and any bitmap config is read, unlike OpenCV,
     * which copies premultiplied ARGB_8888 or RGB_565 data.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        byte[] b = new byte[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            b[4 * i] = (byte) (c >> 16);
            b[4 * i + 1] = (byte) (c >> 8);
            b[4 * i + 2] = (byte) c;
            b[4 * i + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, b);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight(), ch = mat.channels();
        // OpenCV throws CvException for these cases instead.
        if (mat.cols() != w || mat.rows() != h || mat.depth() != CvType.CV_8U || ch == 2 || ch > 4)
            throw new IllegalArgumentException("mat " + mat + " does not fit bitmap " + w + "x" + h);
        byte[] b = new byte[w * h * ch];
        mat.get(0, 0, b);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int o = i * ch;
            int r = b[o] & 0xFF, g = ch == 1 ? r : b[o + 1] & 0xFF, bl = ch == 1 ? r : b[o + 2] & 0xFF;
            int a = ch == 4 ? b[o + 3] & 0xFF : 0xFF;
            px[i] = a << 24 | r << 16 | g << 8 | bl;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}
