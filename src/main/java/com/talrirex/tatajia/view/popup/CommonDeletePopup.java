/*
 * Builds a full-width popup that slides in from the bottom over a translucent backdrop and shows
 * caller-supplied delete text above a confirm option. The confirm click goes to the caller's
 * listener. A tap on the gap view is handled here and only dismisses the popup.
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
 * 通用删除弹窗
 */

public class CommonDeletePopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * delete fills the first text view. The caller's listener is attached only to the second
     * option, so it must dismiss the popup itself after confirming if that is wanted. Only the
     * first call takes effect.
     */
    public void init(Context context, View.OnClickListener listener, String delete) {
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_comm_del, null));

            // ppw_comm_del.xml
            getContentView().findViewById(R.id.commDel_view_gap).setOnClickListener(this);
            getContentView().findViewById(R.id.commDel_txt_select2).setOnClickListener(listener);
            TextView selectOne = (TextView) getContentView().findViewById(R.id.commDel_txt_select1);
            selectOne.setText(delete);

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimBottom);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans50)));
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the gap closes the popup without notifying the caller's listener.
        switch (v.getId()) {
            case R.id.commDel_view_gap:
            case R.id.commDel_txt_select3:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
