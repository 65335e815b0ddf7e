/*
 * Builds a small wrap-content popup holding one delete option whose click goes straight to the
 * caller's listener, and the popup does not dismiss itself on that click. Only the first init call
 * has any effect, since the stored context marks the popup as built.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talrirex.tatajia.R;

/**
 * 信息详情弹窗
 */

public class InfoDetailPopup extends PopupWindow {

    private Context context;

    public void init(Context context, View.OnClickListener listener) {
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_info_detail, null));

            // ppw_info_detail
            getContentView().findViewById(R.id.infoDetail_txt_del).setOnClickListener(listener);

            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }
}
