// Stand-in for Guava's Escaper under the obfuscated name com.google.a.e.f: a(s) = escape(s).
package com.google.a.e;

public abstract class f {
    public abstract String a(String s);
}
