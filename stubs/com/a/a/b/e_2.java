// Stand-in for Universal Image Loader's ImageLoaderConfiguration under the obfuscated name com.a.a.b.e_2, handing on
// to the real com.nostra13.universalimageloader.core.ImageLoaderConfiguration (1.9.5): e_2.a = Builder(context),
// f(bytes) = diskCacheSize, c() = build().
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class e_2 {
    public final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class a {
        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a f(int diskCacheBytes) {
            builder.diskCacheSize(diskCacheBytes);
            return this;
        }

        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
