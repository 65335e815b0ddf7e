// Stand-in for Universal Image Loader's core.display.BitmapDisplayer under the obfuscated name com.a.a.b.c.a
// (display written a(bitmap, imageAware, loadedFrom)).
package com.a.a.b.c;

import android.graphics.Bitmap;

import com.a.a.b.a.f;

public interface a {
    void a(Bitmap bitmap, com.a.a.b.e.a imageAware, f loadedFrom);
}
