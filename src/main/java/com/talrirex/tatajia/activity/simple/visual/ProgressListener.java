/*
 * Callback that reports progress as a single float value.
 */
package com.talrirex.tatajia.activity.simple.visual;

public interface ProgressListener {
    void onProgress(float progress);
}
