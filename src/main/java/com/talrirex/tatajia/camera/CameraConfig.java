package com.talrirex.tatajia.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the preview size for the screen and applies the camera parameters. Sizes are landscape
 * (the preview is turned 90 degrees for the portrait screen).
 */
final class CameraConfig {
    private final Context context;
    private Point cameraResolution;

    CameraConfig(Context context) {
        this.context = context;
    }

    /**
     * Picks the largest supported preview size no bigger than the screen whose aspect ratio is
     * within 15% of the screen's; the camera's default size when none fits.
     */
    void setup(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels), screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = new ArrayList<>(parameters.getSupportedPreviewSizes());
        Collections.sort(sizes, new SizeComparator(this));
        for (Camera.Size size : sizes) {
            double distortion = Math.abs((double) size.width / size.height - (double) screenLong / screenShort);
            if (size.width <= screenLong && size.height <= screenShort && distortion <= 0.15) {
                best = size;
                break;
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /** Sets the chosen preview size and, unless safeMode, auto focus. */
    void apply(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (!safeMode && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
