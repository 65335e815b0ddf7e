/*
 * Builds a vertical input widget in code: a label above a single-line EditText. For password input
 * types, the EditText and a show/hide toggle sit side by side in a horizontal row. The label
 * starts invisible so that it still takes space during the first measurement; onMeasure then fixes
 * the minimum height and hides the label. A PasswordTextWatcher shows or hides the label and
 * toggle and shifts the padding as text is entered or cleared. A TogglePasswordListener flips the
 * toggle text and the input type.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.mobile.ui.view.util.DimenUtils;

import java.util.Locale;

public class PasswordInputView extends LinearLayout {

    private static final int LABEL_ID = 0xf01;
    private static final int EDIT_ID = 0xf02;
    private static final int GRAVITY_CENTER_VERTICAL = 0x10;

    // Label margin and extra input padding
    private static final int LABEL_TOP_MARGIN = DimenUtils.dpToPx(5);
    static final int EDIT_EXTRA_PADDING = DimenUtils.dpToPx(5);

    private static final int TOGGLE_MARGIN = DimenUtils.dpToPx(5);
    private static final int TOGGLE_TOP_MARGIN = DimenUtils.dpToPx(-5);

    // Track if the minimum height is known yet
    boolean minHeightSet;

    TextView label;
    EditText editText;
    /**
     * This stays null for input types that are not password types; the text watcher checks for
     * null before it touches the toggle.
     */
    TextView toggleView = null;

    private LinearLayout row;

    /**
     * View for taking user input, with a label and an optional password toggle.
     *
     * @param context - Context to use
     * @param inputType - EditText input type
     * @param hintResId - Hint text
     */
    public PasswordInputView(Context context, int inputType, String hintResId) {
        super(context);

        minHeightSet = false;

        setOrientation(VERTICAL);
        setGravity(GRAVITY_CENTER_VERTICAL);

        // Create text label above input
        label = new TextView(context);
        // The hint string, upper-cased in the default locale, becomes the label text. The edit
        // text uses the same string unchanged as its hint.
        label.setText(hintResId.toUpperCase(Locale.getDefault()));
        label.setId(asId(LABEL_ID));

        LayoutParams labelLp = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        labelLp.setMargins(0, LABEL_TOP_MARGIN, 0, 0);
        addView(label, labelLp);
        // INVISIBLE rather than GONE, so that the label's height counts in the first measurement.
        label.setVisibility(View.INVISIBLE);

        // Create the input
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setInputType(inputType);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Empty-field padding is 2dp on top and 2dp plus EDIT_EXTRA_PADDING below, the same values
        // the text watcher restores when the field is cleared.
        editText.setPadding(0, DimenUtils.dpToPx(2),
                            0, DimenUtils.dpToPx(2) + EDIT_EXTRA_PADDING);
        editText.setId(asId(EDIT_ID));
        editText.setHint(hintResId);

        LayoutParams editLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        editLp.setMargins(0, 0, 0, 0);

        // Add password toggle if this is a password field
        if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
            row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            editLp.gravity = Gravity.START;
            editLp.weight = 1.0f;
            row.addView(editText, editLp);
            // The toggle must exist before addToggle runs, because addToggle sets its text and
            // adds it to the row.
            toggleView = new TextView(context);
            addToggle();
            addView(row);
        } else {
            addView(editText, editLp);
        }
        watchText();
    }

    @IdRes
    private int asId(int resId) {
        return resId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs on the first measurement only. The minimum height becomes the label height
        // plus the top margin plus the edit text height, so the view keeps its size when the label
        // is shown later. The label is then hidden with GONE.
        if (!minHeightSet) {
            setMinimumHeight(label.getMeasuredHeight()
                            + LABEL_TOP_MARGIN
                            + editText.getMeasuredHeight());
            label.setVisibility(View.GONE);
            minHeightSet = true;
        }
    }

    private void addToggle() {
        String showString = getResources()
                .getString(R.string.sign_in_show_password);
        String hideString = getResources()
                .getString(R.string.sign_in_hide_password);

        toggleView.setText(showString);

        LayoutParams cbLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cbLp.setMargins(TOGGLE_MARGIN, TOGGLE_TOP_MARGIN, TOGGLE_MARGIN, 0);
        cbLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        row.addView(toggleView, cbLp);
        toggleView.setVisibility(View.GONE);
        toggleView.setOnClickListener(new TogglePasswordListener(this, showString, hideString));
    }

    private void watchText() {
        TextWatcher tw = new PasswordTextWatcher(this);

        editText.addTextChangedListener(tw);
    }

    public EditText getEditTextView(){
        return editText;
    }
}
