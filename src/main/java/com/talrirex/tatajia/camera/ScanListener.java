/*
 * Receives each decoded QR text, called on the main thread through ResultHandler.
 */
package com.talrirex.tatajia.camera;

public interface ScanListener {
    void onResult(String data);
}
