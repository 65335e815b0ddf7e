package com.talrirex.tatajia.smartconfig;

import java.net.InetAddress;

/**
 * One device's answer to a provisioning request, or the failed/cancelled outcome when none came.
 */
public class ConfigResult {
    private final boolean success;
    private final boolean cancelled;
    private final InetAddress inetAddress;

    ConfigResult(boolean success, boolean cancelled, InetAddress inetAddress) {
        this.success = success;
        this.cancelled = cancelled;
        this.inetAddress = inetAddress;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }
}
