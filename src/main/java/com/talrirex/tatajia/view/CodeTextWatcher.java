/*
 * Copies what is typed into a CodeView's hidden editor into the codes array and the matching digit
 * TextViews, then calls notifyChanged. Three input lengths are handled. One character sets the
 * first slot; two characters put the newly typed second one into the first empty slot and reset
 * the editor to codes[0]; a paste of at least codeLength characters fills every slot at once.
 */
package com.talrirex.tatajia.view;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final CodeView codeView;

    CodeTextWatcher(CodeView view) {
        this.codeView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
            String values = charSequence.toString();
            String value;
            if (values.length() == 1) {
                this.codeView.codes[0] = values;
                this.codeView.notifyChanged();
            } else if (values.length() == 2) {
                int i;
                value = values.substring(1);
                for (i = 0; i < this.codeView.codes.length; i++) {
                    if (this.codeView.codes[i] == null) {
                        this.codeView.codes[i] = value;
                        this.codeView.codeViews[i].setText(value);
                        this.codeView.notifyChanged();
                        break;
                    }
                }
                // The watcher is removed while the text is reset, otherwise setText would call
                // onTextChanged again and notify a second time. The selection then moves to the
                // end so the next typed character is appended after codes[0].
                this.codeView.editor.removeTextChangedListener(this);
                this.codeView.editor.setText(this.codeView.codes[0]);
                this.codeView.editor.setSelection(this.codeView.editor.length());
                this.codeView.editor.addTextChangedListener(this);
            } else if (values.length() >= this.codeView.codeLength) {
                for (int i = 0; i < this.codeView.codeLength; i++) {
                    value = values.substring(i, i + 1);
                    this.codeView.codes[i] = value;
                    this.codeView.codeViews[i].setText(value);
                }
                this.codeView.notifyChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
