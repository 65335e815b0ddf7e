// Stand-in for PhotoView's view-tap listener under the obfuscated name com.github.chrisbanes.photoview.l:
// a(view, x, y) gets a confirmed single tap in view coordinates.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface l {
    void a(View view, float x, float y);
}
