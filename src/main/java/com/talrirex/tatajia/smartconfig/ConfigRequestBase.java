package com.talrirex.tatajia.smartconfig;

import java.util.List;

/**
 * A blocking provisioning request: execute runs until expectCount devices answered, the time is up
 * or interrupt is called, and always returns at least one result.
 */
public abstract class ConfigRequestBase {
    volatile boolean interrupted;

    public abstract List<ConfigResult> execute(int expectCount);

    public void interrupt() {
        interrupted = true;
    }
}
