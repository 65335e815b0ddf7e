// Stand-in for Guava's Lists under the obfuscated name com.google.a.d.ig: b() = newLinkedList().
package com.google.a.d;

import java.util.LinkedList;

public final class ig {
    private ig() {
    }

    public static <E> LinkedList<E> b() {
        return new LinkedList<>();
    }
}
