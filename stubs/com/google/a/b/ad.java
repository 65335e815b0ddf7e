// Stand-in for Guava's Joiner under the obfuscated name com.google.a.b.ad: a(sep) = on(sep), a(parts) = join(parts).
package com.google.a.b;

public final class ad {
    private final String separator;

    private ad(String separator) {
        this.separator = separator;
    }

    public static ad a(String separator) {
        if (separator == null) throw new NullPointerException();
        return new ad(separator);
    }

    public String a(Iterable<?> parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (part == null) throw new NullPointerException();
            if (!first) sb.append(separator);
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
