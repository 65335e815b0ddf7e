package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Text input that can offer completions from an adapter (the platform AutoCompleteTextView);
 * without one it is a plain text field.
 */
public class AutoCompleteEditText extends AutoCompleteTextView {
    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
