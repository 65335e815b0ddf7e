// Stand-in for PhotoView's matrix-change listener under the obfuscated name com.github.chrisbanes.photoview.j:
// a(displayRect, drawMatrix) is called by the attacher q each time the image matrix changes.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface j {
    void a(RectF displayRect, Matrix drawMatrix);
}
