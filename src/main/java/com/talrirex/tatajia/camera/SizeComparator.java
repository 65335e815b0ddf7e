/*
 * Sorts camera sizes by pixel area, largest first.
 */
package com.talrirex.tatajia.camera;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator {
    final CameraConfig config;

    SizeComparator(CameraConfig config) {
        this.config = config;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareArea((Camera.Size) o, (Camera.Size) o1);
    }

    public int compareArea(android.hardware.Camera.Size size, android.hardware.Camera.Size size1) {
        int i = size.height * size.width;
        int j = size1.height * size1.width;
        // A negative result puts the larger size first: 1920x1080 (2073600) sorts before 1280x720
        // (921600). Equal areas return 0.
        if (j < i) {
            return -1;
        } else {
            return j <= i ? 0 : 1;
        }
    }
}
