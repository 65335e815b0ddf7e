// Stand-in for Guava's public-suffix type under the obfuscated name com.google.b.a.b, as read by the trie parser
// com.google.b.a.c: '!' and '?' end an ICANN suffix, ':' and ',' a private one; a(code) = fromCode(code).
package com.google.b.a;

public enum b {
    PRIVATE(':', ','),
    ICANN('!', '?');

    private final char innerNodeCode;
    private final char leafNodeCode;

    b(char innerNodeCode, char leafNodeCode) {
        this.innerNodeCode = innerNodeCode;
        this.leafNodeCode = leafNodeCode;
    }

    static b a(char code) {
        for (b type : values()) {
            if (type.innerNodeCode == code || type.leafNodeCode == code) return type;
        }
        throw new IllegalArgumentException("No enum corresponding to given code: " + code);
    }
}
