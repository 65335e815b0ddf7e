/*
 * RelativeLayout that measures with the width spec for both dimensions, so its height follows the
 * width the parent allows and the incoming height spec is ignored. For example, an exact width of
 * 200 px gives a height of 200 px.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WideEqualRelativeLayout extends RelativeLayout {
    public WideEqualRelativeLayout(Context context) {
        super(context);
    }

    public WideEqualRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WideEqualRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格，使宽高相等
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
