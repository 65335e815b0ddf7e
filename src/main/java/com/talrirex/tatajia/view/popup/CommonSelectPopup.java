/*
 * Builds a bottom-anchored, full-width popup with two options labelled by the caller and a third
 * option that cancels. The two labelled options report to the caller's listener. The cancel option
 * and the gap view go to this class's onClick, which only dismisses. init must run once before the
 * popup is shown, and later calls are ignored.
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
 * 公用选择修改删除弹窗
 */
public class CommonSelectPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * firstTextRes and secondTextRes are string resource ids passed to setText(int), not literal
     * text, so each must name an existing resource.
     */
    public void init(Context context, int firstTextRes, int secondTextRes, View.OnClickListener clickListener) {
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_comm_select, null));

            // ppw_comm_select.xml
            TextView selectOne = (TextView) getContentView().findViewById(R.id.commSelect_txt_select1);
            TextView selectTwo = (TextView) getContentView().findViewById(R.id.commSelect_txt_select2);
            TextView selectThree = (TextView) getContentView().findViewById(R.id.commSelect_txt_select3);

            selectOne.setText(firstTextRes);
            selectTwo.setText(secondTextRes);

            selectOne.setOnClickListener(clickListener);
            selectTwo.setOnClickListener(clickListener);
            // Cancel and the backdrop gap share this popup's own handler, so the caller's listener
            // never receives those clicks.
            selectThree.setOnClickListener(this);
            getContentView().findViewById(R.id.commSelect_view_gap).setOnClickListener(this);

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimBottom);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans50)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commSelect_view_gap:
            case R.id.commSelect_txt_select3:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
