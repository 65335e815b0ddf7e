/*
 * Keeps a PasswordInputView's label, padding and toggle in step with whether its text is empty,
 * after every text change. Empty text hides the toggle and, once the minimum height is fixed, also
 * hides the label; it restores 2dp top padding and 2dp plus extra bottom padding. Non-empty text
 * shows the label and toggle and moves 1dp of padding from top to bottom, so the total padding
 * stays the same.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talrirex.tatajia.mobile.ui.view.util.DimenUtils;

class PasswordTextWatcher implements TextWatcher {

    final PasswordInputView owner;

    PasswordTextWatcher(PasswordInputView owner) {
        this.owner = owner;
    }

    private void updateVisibility() {
        if (owner.editText.getText().length() == 0) {
            // Before the first measurement the label must stay INVISIBLE, not GONE, so that its
            // height can still be measured.
            if (owner.minHeightSet) {
                // Only hide label if minimum height is set
                owner.label.setVisibility(View.GONE);
            }
            owner.editText.setPadding(0, DimenUtils.dpToPx(2),
                    0, DimenUtils.dpToPx(2)
                    + PasswordInputView.EDIT_EXTRA_PADDING);
            if (owner.toggleView != null) {
                owner.toggleView.setVisibility(View.GONE);
            }
        } else {
            owner.label.setVisibility(View.VISIBLE);
            owner.editText.setPadding(0, DimenUtils.dpToPx(1),
                    0, DimenUtils.dpToPx(3)
                    + PasswordInputView.EDIT_EXTRA_PADDING);
            if (owner.toggleView != null) {
                owner.toggleView.setVisibility(View.VISIBLE);
            }
        }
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
    public void afterTextChanged(Editable s) {
        updateVisibility();
    }
}
