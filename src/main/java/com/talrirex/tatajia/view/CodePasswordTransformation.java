/*
 * Password transformation for a CodeView's input that wraps the shown text in a MaskedCharSequence
 * instead of using the platform's default masking.
 */
package com.talrirex.tatajia.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class CodePasswordTransformation extends PasswordTransformationMethod {
    final CodeView codeView;

    CodePasswordTransformation(CodeView view) {
        this.codeView = view;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(this, source);
    }
}
