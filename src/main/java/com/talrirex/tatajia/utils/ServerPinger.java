package com.talrirex.tatajia.utils;

/** The chat (XMPP) server chosen as fastest and its port; null until one has been chosen. */
public final class ServerPinger {
    private static volatile String bestServer;
    private static volatile String bestPort;

    private ServerPinger() {
    }

    public static String getBestServer() {
        return bestServer;
    }

    public static String getBestPort() {
        return bestPort;
    }
}
