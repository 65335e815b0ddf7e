// Stand-in for Guava's @Beta marker annotation under the obfuscated name com.google.a.a.a (only what com/google/** uses).
package com.google.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface a {
}
