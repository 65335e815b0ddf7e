// Stand-in for Universal Image Loader's core.imageaware.ImageAware under the obfuscated name com.a.a.b.e.a
// (only a(bitmap) = setImageBitmap).
package com.a.a.b.e;

import android.graphics.Bitmap;

public interface a {
    boolean a(Bitmap bitmap);
}
