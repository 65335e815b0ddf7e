/*
 * Character sequence returned by CodePasswordTransformation. It reports the same length as the
 * typed text and delegates subSequence to it, so length-based layout and selection follow the real
 * input, while single characters come from charAt instead of the source.
 */
package com.talrirex.tatajia.view;

class MaskedCharSequence implements CharSequence {
    final CodePasswordTransformation transformation;
    final CharSequence source;

    MaskedCharSequence(CodePasswordTransformation transformation, CharSequence charSequence) {
        this.transformation = transformation;
        this.source = charSequence;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return this.source.subSequence(start, end);
    }

    @Override
    public int length() {
        return this.source.length();
    }

    @Override
    public char charAt(int index) {
        return "".charAt(0);
    }
}
