/*
 * Draws a rectangle filled with one color and outlined with a 2 dp border whose color shows
 * whether it is checked. The colors and the starting state come from the ColorRectView styleable,
 * read by position. onSizeChanged rebuilds the border path whenever the size changes, and onDraw
 * paints the fill and then the border over it. setChecked recolors the border, sets clickability
 * and redraws.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.CommonUtils;

public class ColorRectView extends View {
    private int viewWidth, viewHeight;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked = false;
    private final Rect bounds = new Rect();
    private final Path borderPath = new Path();
    private final int uncheckedColor;
    private final int checkedColor;
    private final int fillColor;

    public ColorRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position: 0 is the checked flag, 1 the checked color, 2 the
        // unchecked color and 3 the fill color. Each has a default for when the attribute is
        // absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorRectView);
        uncheckedColor = ta.getColor(2, 0xFF5A5A5A);
        checkedColor = ta.getColor(1, 0xFF000000);
        fillColor = ta.getColor(3, 0xFFFFFFFF);
        checked = ta.getBoolean(0, false);
        ta.recycle();

        borderPaint.setStrokeWidth(CommonUtils.dpToPx(context, 2));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Runs after the stroke width and style are set, so the first checked or unchecked color
        // is in place before any drawing.
        setChecked(checked);

        fillPaint.setStrokeWidth(CommonUtils.dpToPx(context, 2));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    public ColorRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldh) {
        viewWidth = w;
        viewHeight = h;
        bounds.set(0, 0, w, h);

        // The path is inset by half the stroke so the full stroke stays inside the view. With a 6
        // px stroke on a 100 × 50 view, the rectangle is 3, 3, 97, 47, and the stroke covers 0 to
        // 100 by 0 to 50.
        float borderWD2 = borderPaint.getStrokeWidth() / 2f;
        borderPath.reset();
        RectF rectF = new RectF(borderWD2, borderWD2, w - borderWD2, h - borderWD2);
        borderPath.addRect(rectF, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill covers the whole view, and the border is drawn over it.
        canvas.drawRect(0,0,viewWidth,viewHeight,fillPaint);
        canvas.drawPath(borderPath, borderPaint);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // A checked view becomes not clickable, and unchecking makes it clickable again.
        setClickable(!checked);
        borderPaint.setColor(checked ? checkedColor : uncheckedColor);
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }
}
