/*
 * Callback with no arguments, fired to signal that an action occurred.
 */
package com.talrirex.tatajia.activity.simple.visual;

public interface ActionListener {
    void onAction();
}
