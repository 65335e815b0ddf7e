/*
 * Static setup builds three f values from one h.a builder, calling builder.a() after each group of
 * characters is registered: first the C0 controls except tab, newline and carriage return,
 * together with ampersand and angle brackets; then both quote characters; then tab, newline and
 * carriage return. a() returns the first value and b() the third.
 */
package com.google.a.o;

import com.google.a.e.f;
import com.google.a.e.h;

@com.google.a.a.a
@com.google.a.a.b
public class a {
    private static final char a = '\0';
    private static final char b = '\u001f';
    private static final f d;
    private static final f c;
    private static final f e;


    static {
        h.a builder = h.b();

        builder.a('\0', '\ufffd');

        builder.a("");
        // C0 control characters other than tab, newline and carriage return
        for (char ch = 0; ch <= b; ch++) {
            // The loop runs over the 32 codes from 0 to b, and skipping these 3 leaves 29 entries.
            if (ch != '\t' && ch != '\n' && ch != '\r') {
                builder.a(ch, "");
            }
        }

        builder.a('&', "");
        builder.a('<', "");
        builder.a('>', "");

        d = builder.a();

        // additionally the quote characters
        builder.a('\'', "");
        builder.a('"', "");

        c = builder.a();

        // additionally tab, newline and carriage return
        builder.a('\t', "");
        builder.a('\n', "");
        builder.a('\r', "");

        e = builder.a();
    }

    private a() {
    }


    public static f a() {
        return d;
    }

    public static f b() {
        return e;
    }

}
