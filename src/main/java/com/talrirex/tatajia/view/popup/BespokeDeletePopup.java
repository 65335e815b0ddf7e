/*
 * Shows a single delete option for a list entry and reports the confirmed entry's position to an
 * OnDeleteListener. The caller sets the position with setPosition before showing the popup.
 * ConfirmClickListener handles the click and reads listener and position straight from this
 * popup's package-visible fields, so those fields are state the two classes share.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/**
 * 预约删除弹窗
 */
public class BespokeDeletePopup extends PopupWindow {

    private Context context;
    private TextView deleteView;

    OnDeleteListener listener;
    int position;

    public void init(Context context, OnDeleteListener listener) {
        if (this.context == null) {
            this.context = context;
            this.listener = listener;
            setContentView(View.inflate(context, R.layout.ppw_bespoke_del, null));
            deleteView = (TextView) getContentView().findViewById(R.id.bespoke_ppw_del);

            deleteView.setOnClickListener(new ConfirmClickListener(this));

            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }

    /**
     * Call this before each show, because the stored position is reused until it is replaced.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnDeleteListener {
        void onDeleteConfirmed(int position);

    }
}
