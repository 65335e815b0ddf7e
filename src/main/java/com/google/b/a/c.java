/*
 * Splits a selector string into a multimap from keys to b values by recursive descent. A text run
 * ends at one of & ? ! : or a comma. Each run is reversed and pushed onto the front of a stack
 * shared down the recursion. At ! ? : or a comma, the joined stack becomes a key paired with b.a
 * of that delimiter. After & ! or :, the runs that follow nest under the current run until a ? or
 * a comma closes it.
 */
package com.google.b.a;

import com.google.a.b.ad;
import com.google.a.d.fa;
import com.google.a.d.ig;

import java.util.List;

@com.google.a.a.b
class c {
    private static final ad a = ad.a("");

    static fa<String, b> a(CharSequence selector) {
        fa.a<String, b> result = fa.i();
        int p = 0;
        int l = selector.length();
        // Each top-level call consumes one group and returns at least 1, so p always advances; an
        // empty selector gives an empty result.
        while (p < l) {
            p += a(ig.<CharSequence>b(), selector.subSequence(p, l), result);
        }
        return result.b();
    }

    private static int a(List<CharSequence> stack, CharSequence selector, fa.a<String, b> result) {
        int p = 0;
        int l = selector.length();
        char c = 0;
        while (p < l) {
            c = selector.charAt(p);
            if (c == '&'
                    || c == '?'
                    || c == '!'
                    || c == ':'
                    || c == ',') {
                break;
            }
            p++;
        }
        stack.add(0, b(selector.subSequence(0, p)));
        if (c == '!'
                || c == '?'
                || c == ':'
                || c == ',') {
            String s = a.a(stack);
            if (s.length() > 0) {
                result.b(s, b.a(c));
            }
        }
        ++p;
        if (c != '?' && c != ',') {
            while (p < l) {
                p += a(stack, selector.subSequence(p, l), result);
                if (selector.charAt(p) == '?' || selector.charAt(p) == ',') {
                    ++p;
                    break;
                }
            }
        }
        stack.remove(0);
        return p;
    }

    private static CharSequence b(CharSequence s) {
        int l = s.length();
        if (l > 1) {
            char[] chars = new char[l];
            chars[0] = s.charAt(l - 1);
            for (int i = 1; i < l; ++i) {
                chars[i] = s.charAt(l - 1 - i);
                // Reversal leaves a surrogate pair in low-then-high order, so swapping it back
                // keeps a supplementary character such as an emoji intact.
                if (Character.isSurrogatePair(chars[i], chars[i - 1])) {
                    a(chars, i - 1, i);
                }
            }
            s = new String(chars);
        }
        return s;
    }

    private static void a(char[] chars, int i, int j) {
        char t = chars[i];
        chars[i] = chars[j];
        chars[j] = t;
    }
}
