/*
 * Bitmap helpers that return null for null input; most of them draw into a new ARGB_8888 bitmap
 * through a Canvas. toCircle chains cropSquare and roundCornersRatio, which delegates to
 * roundCornersPx. blurBackground shrinks the source, runs box-blur passes over its pixel array and
 * scales the result back up.
 */
package com.talrirex.tatajia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for avatars and robot pictures: square crops, rounded corners, grey scale, blur.
 */
public class BitmapUtils {

    /** The centred square of the bitmap, scaled to size x size. */
    public static Bitmap cropSquare(Bitmap src, int size) {
        if (src == null) return null;
        int side = Math.min(src.getWidth(), src.getHeight());
        // The source rectangle is the centred square of the shorter side. For a 300x200 source it
        // starts at left 50, top 0 and is 200 wide, and it is then scaled into size x size.
        Rect from = new Rect((src.getWidth() - side) / 2, (src.getHeight() - side) / 2, 0, 0);
        from.right = from.left + side;
        from.bottom = from.top + side;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, from, new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    public static Bitmap cropAndScale(Bitmap src, int size) {
        return cropSquare(src, size);
    }

    /** Decodes the bytes at the largest power-of-two reduction that keeps both sides >= size. */
    public static Bitmap decodeSampledSquare(byte[] data, int size) {
        if (data == null) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass only reads the image dimensions into opts and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int sample = 1;
        while (size > 0 && Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= size) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    public static Bitmap decodeBytes(byte[] data) {
        return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap roundCornersPx(Bitmap src, int radius) {
        if (src == null) return null;
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels only
        // where the mask is opaque, so the corners end up transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** Corner radius as a share of the shorter side (0.5 gives a circle on a square). */
    public static Bitmap roundCornersRatio(Bitmap src, float ratio) {
        if (src == null) return null;
        // For a 200x100 bitmap and ratio 0.25, the radius is 25 px.
        return roundCornersPx(src, (int) (Math.min(src.getWidth(), src.getHeight()) * ratio));
    }

    /** The centred square cut into a circle. */
    public static Bitmap toCircle(Bitmap src) {
        if (src == null) return null;
        int side = Math.min(src.getWidth(), src.getHeight());
        // Cropping at the bitmap's own side length avoids any scaling, and half the side as the
        // radius gives a circle.
        return roundCornersRatio(cropSquare(src, side), 0.5f);
    }

    public static Bitmap toGrayscale(Bitmap src) {
        if (src == null) return null;
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every colour to grey and leaves alpha as it was.
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** A blurred copy that fills width x height (centre-cropped), for header backgrounds. */
    public static Bitmap blurBackground(Bitmap src, int width, int height) {
        if (src == null || width <= 0 || height <= 0) return null;
        // The blur runs on a copy one eighth of the target size, at least 1x1, which keeps the box
        // blur cheap; the final upscale smooths it further.
        int w = Math.max(1, width / 8), h = Math.max(1, height / 8);
        // The larger ratio lets the sampled region cover the whole small bitmap, trimming the
        // other axis. For a 1000x1000 source and a 400x200 target: w=50, h=25, scale=0.05, so the
        // region is 1000x500 at top 250.
        float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
        int cw = Math.round(w / scale), ch = Math.round(h / scale);
        int left = (src.getWidth() - cw) / 2, top = (src.getHeight() - ch) / 2;
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(small).drawBitmap(src, new Rect(left, top, left + cw, top + ch), new Rect(0, 0, w, h),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) px = boxBlur(px, w, h, 2);
        small.setPixels(px, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /** One box-blur pass (horizontal then vertical) with the given radius. */
    private static int[] boxBlur(int[] in, int w, int h, int r) {
        // Pass 0 averages rows from in into tmp, and pass 1 averages columns from tmp into out, so
        // in is never written.
        int[] tmp = new int[in.length], out = new int[in.length];
        for (int dir = 0; dir < 2; dir++) {
            int[] src = dir == 0 ? in : tmp, dst = dir == 0 ? tmp : out;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, rr = 0, g = 0, b = 0, n = 0;
                    for (int k = -r; k <= r; k++) {
                        int xx = dir == 0 ? x + k : x, yy = dir == 0 ? y : y + k;
                        // Neighbours outside the bitmap are skipped, not clamped, so edge pixels
                        // average fewer samples. n is at least 1 because k=0 always lies inside.
                        if (xx < 0 || xx >= w || yy < 0 || yy >= h) continue;
                        int c = src[yy * w + xx];
                        a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                    // Each channel, alpha included, is averaged separately and then packed back
                    // into one int.
                    dst[y * w + x] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }
        return out;
    }
}
