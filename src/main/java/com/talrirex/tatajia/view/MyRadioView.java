package com.talrirex.tatajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bottom tab of the main screen (label and drawables from the layout). setCheck selects it, so
 * state-list drawables and colours follow; setNum above 0 draws a red dot at the top right.
 */
public class MyRadioView extends TextView {
    public boolean checked;
    private int num;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFFF3B30);
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0) {
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f + 4 * r, 2 * r, r, dotPaint);
        }
    }
}
