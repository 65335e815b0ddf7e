// Stand-in for Guava's Escapers under the obfuscated name com.google.a.e.h: b() = builder();
// h.a: a(min, max) = setSafeRange, a(s) = setUnsafeReplacement, a(c, s) = addEscape, a() = build().
package com.google.a.e;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private h() {
    }

    public static a b() {
        return new a();
    }

    public static final class a {
        private final Map<Character, String> escapes = new HashMap<>();
        private char safeMin = Character.MIN_VALUE;
        private char safeMax = Character.MAX_VALUE;
        private String unsafe;

        public a a(char safeMin, char safeMax) {
            this.safeMin = safeMin;
            this.safeMax = safeMax;
            return this;
        }

        public a a(String unsafeReplacement) {
            this.unsafe = unsafeReplacement;
            return this;
        }

        public a a(char c, String replacement) {
            if (replacement == null) throw new NullPointerException();
            escapes.put(c, replacement);
            return this;
        }

        /** Each escaper built keeps a copy of the settings made so far. */
        public f a() {
            final Map<Character, String> map = new HashMap<>(escapes);
            final char min = safeMin, max = safeMax;
            final String bad = unsafe;
            return new f() {
                @Override
                public String a(String s) {
                    StringBuilder sb = new StringBuilder(s.length());
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        String r = map.get(c);
                        if (r == null && (c < min || c > max) && bad != null) r = bad;
                        if (r != null) sb.append(r);
                        else sb.append(c);
                    }
                    return sb.toString();
                }
            };
        }
    }
}
