// Stand-in for Universal Image Loader's DisplayImageOptions under the obfuscated name com.a.a.b.c_2, handing on to the
// real com.nostra13.universalimageloader.core.DisplayImageOptions (1.9.5): c_2.a = Builder, b(on) = cacheInMemory,
// d(on) = cacheOnDisk, d() = build().
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    public final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a b(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a d(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public c_2 d() {
            return new c_2(builder.build());
        }
    }
}
