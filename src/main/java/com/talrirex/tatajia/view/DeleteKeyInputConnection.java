/*
 * Wraps the input connection of a CodeView's edit text so that a backspace removes the last
 * entered digit through deleteLast instead of editing the text. Keyboards that delete through
 * deleteSurroundingText, with one character before the cursor, are sent along the same key path.
 */
package com.talrirex.tatajia.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class DeleteKeyInputConnection extends InputConnectionWrapper {
    final CodeView.CodeEditText owner;

    DeleteKeyInputConnection(CodeView.CodeEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.owner = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
            return super.sendKeyEvent(event);
        }
        this.owner.codeView.deleteLast();
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        if (leftLength == 1 && rightLength == 0) {
            // Builds a DEL key press (action 0, key 67) and a release (action 1). The press runs
            // deleteLast; the release is not ACTION_DOWN, so it is passed to the wrapped
            // connection.
            return sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67));
        } else {
            return super.deleteSurroundingText(leftLength, rightLength);
        }
    }
}
