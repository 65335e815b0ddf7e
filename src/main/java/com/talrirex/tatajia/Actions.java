/*
 * Holds the service intent action, built by suffixing the application ID.
 */
package com.talrirex.tatajia;

public final class Actions {
    public static final class ServiceActions {
        public static final String SERVICE_ACTION = BuildConfig.APPLICATION_ID + ".YUGONG_SERVICE";
    }
}
