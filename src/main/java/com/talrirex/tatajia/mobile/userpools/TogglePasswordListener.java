/*
 * Click listener for the password toggle. It swaps the toggle text between the show and hide
 * strings and changes the EditText input type to match. It then restores the selection range that
 * was read before the input type changed.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.view.View;

class TogglePasswordListener implements View.OnClickListener {

    final PasswordInputView owner;
    final String showLabel;
    final String hideLabel;

    TogglePasswordListener(PasswordInputView owner, String showString, String hideString) {
        this.owner = owner;
        this.showLabel = showString;
        this.hideLabel = hideString;
    }

    @Override
    public void onClick(View v) {
        CharSequence currentLabel = owner.toggleView.getText();
        // The check uses the text currently shown. The constructor's addToggle sets it to the show
        // string, so the first click switches it to hide and reveals the password.
        String nextLabel = currentLabel.equals(showLabel) ? hideLabel : showLabel;
        owner.toggleView.setText(nextLabel);
        int selectionStart = owner.editText.getSelectionStart();
        int selectionEnd = owner.editText.getSelectionEnd();
        // 0x10 switches the password variation between hidden and visible; the selection is kept
        if (currentLabel.equals(showLabel)) { // label now reads hide: the password is shown
            owner.editText.setInputType(
                    owner.editText.getInputType() | 0x10);
        } else {
            owner.editText.setInputType(
                    owner.editText.getInputType() & ~0x10);
        }
        owner.editText.setSelection(selectionStart, selectionEnd);
    }
}
