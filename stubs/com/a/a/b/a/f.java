// Stand-in for Universal Image Loader's core.assist.LoadedFrom under the obfuscated name com.a.a.b.a.f (a type only here).
package com.a.a.b.a;

public enum f {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
