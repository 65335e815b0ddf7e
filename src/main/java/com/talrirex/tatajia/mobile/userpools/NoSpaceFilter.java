/*
 * Input filter that rejects an insertion when the inserted text is exactly one space or one
 * newline, by returning an empty replacement. Returning null keeps all other input as typed,
 * including pasted text that contains spaces among other characters.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceFilter implements InputFilter {

    final Activity activity;

    public NoSpaceFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
