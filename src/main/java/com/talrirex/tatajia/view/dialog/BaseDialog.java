/*
 * Base dialog that the other dialogs in this package fill with views. The constructor removes the
 * title, sets a white vertical LinearLayout as the content and sizes the window. Subclasses then
 * call addText and addRow to append centred text lines and horizontal rows, and dp converts sizes
 * by screen density.
 */
package com.talrirex.tatajia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the app's small dialogs: no title bar, a white column built in code, shown in the middle
 * (80% wide) or across the bottom.
 */
class BaseDialog extends Dialog {
    final LinearLayout column;

    BaseDialog(Context context, boolean bottom) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        setContentView(column);
        Window window = getWindow();
        // The transparent window background leaves only the white column visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centred dialogs take 4/5 of the screen width, so 1080 px gives 864 px; bottom dialogs
        // span the full width.
        window.setLayout(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bottom) window.setGravity(Gravity.BOTTOM);
    }

    int dp(float value) {
        // The result is truncated: 14 dp at density 2.75 is 38.5, which gives 38 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    /** A centred text line added to `parent` (weight 1 in a row); clickable when a listener is given. */
    TextView addText(LinearLayout parent, CharSequence text, int id, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(14), dp(16), dp(14));
        // An id of 0 leaves the view without an id.
        if (id != 0) view.setId(id);
        if (listener != null) view.setOnClickListener(listener);
        // In a horizontal row each text gets width 0 and weight 1, so two buttons split the row
        // equally; in the column a text fills the width.
        boolean inRow = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(view, new LinearLayout.LayoutParams(inRow ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, inRow ? 1 : 0));
        return view;
    }

    LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
