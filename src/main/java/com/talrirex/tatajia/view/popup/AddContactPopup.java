/*
 * Builds a wrap-content popup whose three option views all send their clicks to one listener from
 * the caller, so the caller decides what each option does. init must run before the popup is
 * shown, and only its first call takes effect.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talrirex.tatajia.R;

/**
 * 添加主人联系人弹窗
 */

public class AddContactPopup extends PopupWindow {

    private Context context;

    public void init(Context context, View.OnClickListener listener) {
        // The stored context also marks the popup as built, so later calls change nothing, even
        // when they pass a different listener.
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_contacts_add_family, null));

            // ppw_contacts_add_family
            getContentView().findViewById(R.id.contacts_txt_addRobot).setOnClickListener(listener);
            getContentView().findViewById(R.id.contacts_txt_addForPhone).setOnClickListener(listener);
            getContentView().findViewById(R.id.contacts_txt_addForFamily).setOnClickListener(listener);

            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }
}
