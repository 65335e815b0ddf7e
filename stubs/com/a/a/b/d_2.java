// Stand-in for Universal Image Loader's ImageLoader under the obfuscated name com.a.a.b.d_2, handing on to the real
// com.nostra13.universalimageloader.core.ImageLoader (1.9.5): a() = getInstance(), a(config) = init, h() = clearDiskCache().
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public final ImageLoader loader = ImageLoader.getInstance();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(e_2 configuration) {
        loader.init(configuration.configuration);
    }

    public void h() {
        loader.clearDiskCache();
    }
}
