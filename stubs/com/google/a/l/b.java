// Stand-in for Guava's primitives.Bytes under the obfuscated name com.google.a.l.b: a(collection) = toArray(collection).
package com.google.a.l;

import java.util.Collection;

public final class b {
    private b() {
    }

    public static byte[] a(Collection<? extends Number> values) {
        byte[] out = new byte[values.size()];
        int i = 0;
        for (Number n : values) out[i++] = n.byteValue();
        return out;
    }
}
