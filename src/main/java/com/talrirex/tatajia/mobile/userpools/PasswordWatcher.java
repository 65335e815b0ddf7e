/*
 * Text watcher for the forgot-password screen that re-evaluates both buttons after each edit. The
 * obtain-code button is enabled when the password has at least 8 characters and no code has been
 * sent. The finish button is enabled when the password has at least 8 characters and the code
 * field has at least 6. For example, a 7-character password disables both buttons, whatever the
 * code field holds.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {

    final ForgotPasswordActivity activity;

    PasswordWatcher(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The code button needs a long enough password and no pending code; the finish button also needs the code
        if (activity.passwordEditText.getText().toString().length() >= 8
                && !activity.codeSent) {
            activity.obtainCodeButton.setEnabled(true);
        } else {
            activity.obtainCodeButton.setEnabled(false);
        }
        if (activity.passwordEditText.getText().toString().length() >= 8
                && activity.codeEditText.getText().toString().length() >= 6) {
            activity.finishButton.setEnabled(true);
        } else {
            activity.finishButton.setEnabled(false);
        }
    }
}
