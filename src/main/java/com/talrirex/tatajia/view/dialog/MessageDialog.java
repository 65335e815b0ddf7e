/*
 * Centred dialog with one message line above a row that holds a single confirm text. Clicking
 * confirm dismisses the dialog; setMessage and build return this for chaining.
 */
package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/** One-button message box: the message and a confirm button that closes it. */
public class MessageDialog extends BaseDialog implements View.OnClickListener {
    private final TextView messageView;

    public MessageDialog(Context context) {
        super(context, false);
        messageView = addText(column, null, 0, null);
        // This text is the only view with this click listener, so onClick only dismisses.
        addText(addRow(), context.getString(R.string.confirm), 0, this);
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog build() { return this; }

    @Override
    public void onClick(View v) { dismiss(); }
}
