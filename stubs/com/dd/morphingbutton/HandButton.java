// Stand-in for the morphing-button HandButton (com.dd.morphingbutton), called members only: a Button that shows an
// icon; a tap morphs it (text, red colour, width to fit) and reports onShow, a second tap reports onDel, and
// checkClick() morphs an open button back to the icon.
package com.dd.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class HandButton extends Button implements View.OnClickListener {
    public interface OnStateListener {
        void onShow();

        void onDel();
    }

    private static final int OPEN_COLOR = 0xFFF44336;
    private int iconRes;
    private String text;
    private OnStateListener listener;
    private boolean open;
    private int closedWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public HandButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the icon, the text shown when open and the listener, and shows the icon. */
    public void initHand(int iconRes, String text, OnStateListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.listener = listener;
        setOnClickListener(this);
        morph(false);
    }

    /** Closes an open button and returns true; returns false when it was closed already. */
    public boolean checkClick() {
        if (!open) return false;
        morph(false);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!open) {
            morph(true);
            if (listener != null) listener.onShow();
        } else if (listener != null) {
            listener.onDel();
        }
    }

    private void morph(boolean toOpen) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && toOpen != open) {
            if (toOpen) closedWidth = lp.width;
            lp.width = toOpen ? ViewGroup.LayoutParams.WRAP_CONTENT : closedWidth;
            setLayoutParams(lp);
        }
        open = toOpen;
        setText(toOpen ? text : "");
        if (toOpen) setBackgroundColor(OPEN_COLOR);
        else setBackgroundResource(iconRes);
    }
}
