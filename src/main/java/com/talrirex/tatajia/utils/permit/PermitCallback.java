package com.talrirex.tatajia.utils.permit;

/**
 * Told by PermitUtils when every requested permission is granted.
 */
public abstract class PermitCallback {
    public abstract void onGranted();
}
