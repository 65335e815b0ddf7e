/*
 * Holds one compile-time constant flag for the auth UI, fixed at true.
 */
package com.talrirex.tatajia.mobile.authUI;

public final class AuthUIFlags {
    public static final boolean ENABLED = true;
}
