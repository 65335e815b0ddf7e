/*
 * Builds a bottom-anchored delete confirmation whose prompt and confirm label depend on whether
 * the target is a robot. The confirm option goes to the caller's listener. The gap view and the
 * third option are handled here and only dismiss, so cancelling never reaches the caller.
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
 * 确定删除弹窗
 */

public class SureDeletePopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * name is formatted into the prompt, once in the robot hint and twice in the contact hint.
     * Only the first call takes effect.
     */
    public void init(Context context, View.OnClickListener listener, String name
            , boolean isRobot) {
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_sure_del, null));

            // ppw_sure_del.xml
            getContentView().findViewById(R.id.sureDel_view_gap).setOnClickListener(this);
            getContentView().findViewById(R.id.sureDel_txt_select2).setOnClickListener(listener);
            getContentView().findViewById(R.id.sureDel_txt_select3).setOnClickListener(this);

            // isRobot is read only here, and later init calls are ignored, so the chosen wording
            // stays fixed for the popup's lifetime.
            if (isRobot) {
                TextView selectOne = (TextView) getContentView().findViewById(R.id.sureDel_txt_select1);
                selectOne.setText(context.getString(R.string.infoDetail_delRobot_hint, name));
                TextView selectTwo = (TextView) getContentView().findViewById(R.id.sureDel_txt_select2);
                selectTwo.setText(context.getString(R.string.infoDetail_delRobot));
            } else {
                TextView selectOne = (TextView) getContentView().findViewById(R.id.sureDel_txt_select1);
                selectOne.setText(context.getString(R.string.infoDetail_del_hint, name, name));
                TextView selectTwo = (TextView) getContentView().findViewById(R.id.sureDel_txt_select2);
                selectTwo.setText(context.getString(R.string.infoDetail_del));
            }

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimBottom);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans50)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sureDel_view_gap:
            case R.id.sureDel_txt_select3:
                this.dismiss();
                break;
            default:
                break;
        }
    }

}
