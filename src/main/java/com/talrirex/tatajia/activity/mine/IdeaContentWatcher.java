package com.talrirex.tatajia.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/** Refreshes the counter, the submit button and the clear button after each change of the content. */
class IdeaContentWatcher implements TextWatcher {
    final IdeaSubmitActivity activity;

    IdeaContentWatcher(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateInputState();
    }
}
