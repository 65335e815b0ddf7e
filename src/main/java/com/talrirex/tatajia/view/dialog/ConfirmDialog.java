package com.talrirex.tatajia.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/**
 * Question with a title, a message and two buttons. A tap on either button closes the dialog and
 * is passed on to its listener; the positive button has the id commDel_txt_select2, which the
 * shared click handlers of the callers test.
 */
public class ConfirmDialog implements View.OnClickListener {
    private final BaseDialog dialog;
    private final TextView titleView, messageView, negativeView, positiveView;
    private View.OnClickListener negativeListener, positiveListener;

    public ConfirmDialog(Context context) {
        dialog = new BaseDialog(context, false);
        titleView = dialog.addText(dialog.column, null, 0, null);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        messageView = dialog.addText(dialog.column, null, 0, null);
        messageView.setVisibility(View.GONE);
        android.widget.LinearLayout row = dialog.addRow();
        negativeView = dialog.addText(row, context.getString(R.string.cancel), 0, this);
        positiveView = dialog.addText(row, context.getString(R.string.confirm), R.id.commDel_txt_select2, this);
    }

    /** Title (none when null); the positive button goes to `listener`. */
    public ConfirmDialog(Context context, String title, View.OnClickListener listener) {
        this(context);
        if (title != null) setTitle(title);
        positiveListener = listener;
    }

    /** Asks whether to delete the robot (isRobot) or the person called `name`. */
    public ConfirmDialog(Context context, String name, boolean isRobot, View.OnClickListener listener) {
        this(context, null, listener);
        setMessage(isRobot ? context.getString(R.string.infoDetail_delRobot_hint, name) : context.getString(R.string.infoDetail_del_hint, name, name));
        positiveView.setText(isRobot ? R.string.infoDetail_delRobot : R.string.infoDetail_del);
    }

    private void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public ConfirmDialog setTitle(int titleId) {
        setTitle(dialog.getContext().getString(titleId));
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveListener = listener;
        return this;
    }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        View.OnClickListener listener = v == positiveView ? positiveListener : negativeListener;
        if (listener != null) listener.onClick(v);
    }
}
