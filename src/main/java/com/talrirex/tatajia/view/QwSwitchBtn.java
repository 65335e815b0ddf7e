/*
 * Draws an on/off switch whose state is one boolean. A click runs onClick, which flips the state
 * through setChecked and then passes the new value to the listener; setChecked called alone only
 * redraws. onMeasure asks for 50 by 30 dp, and onDraw paints the track and thumb from the state
 * and the enabled flag.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round thumb. A tap flips it and tells the listener;
 * setChecked from code only redraws.
 */
public class QwSwitchBtn extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public QwSwitchBtn(Context context) { this(context, null); }

    public QwSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) { this.listener = listener; }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 x 30 dp default unless the parent's spec fixes or limits the
        // size.
        setMeasuredDimension(resolveSize((int) (50 * dp), widthSpec), resolveSize((int) (30 * dp), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, so the track ends are semicircles; at 60 px high,
        // r is 30.
        float r = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        // Disabled takes priority over checked when picking the track colour.
        paint.setColor(!isEnabled() ? 0xFFEEEEEE : checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb radius is 2 px less than r, which leaves a 2 px rim of track; when checked,
        // the thumb sits at the right end.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 2, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(QwSwitchBtn switchBtn, boolean checked);
    }
}
