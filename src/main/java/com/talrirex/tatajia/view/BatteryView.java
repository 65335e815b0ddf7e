/*
 * Draws a battery indicator: a right-aligned percentage label, an outlined body with a small head,
 * a fill whose width follows the level (red at 20 or below, green above), and a lightning bolt
 * while charging. All geometry is computed once in the constructor from the layout_height
 * attribute, and onMeasure fixes the view at six times that height by that height. setBattery
 * stores the level and charging flag, builds the label and requests a redraw; a level of -100
 * hides the whole drawing. Unless the text is drawn inside, onDraw shifts everything so the
 * graphic ends at the view's right edge.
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

public class BatteryView extends View {

    private final Paint textPaint = new Paint();
    private final Rect textBounds = new Rect();
    private final Paint borderPaint = new Paint();
    private final RectF batteryRect = new RectF();
    private final RectF headRect = new RectF();
    private final RectF fillBoundRect = new RectF();
    private final Paint fillPaint = new Paint();
    private final RectF fillRect = new RectF();
    private final Paint boltPaint = new Paint();

    private Path boltPath = new Path();
    private final float boltRight, boltOffset;

    private String batteryText;

    private boolean charging;//是否在充电

    private boolean textInside = false;

    private final float density;

    private int batteryLevel;

    private final float textSize;
    private final float textWidth;
    private final float attrHeight;

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int[] attrsArray = {android.R.attr.layout_height};

        // Every size below derives from layout_height in pixels (0 when it is absent).
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        attrHeight = ta.getDimensionPixelSize(0, 0);
        ta.recycle();

        ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        textInside = ta.getBoolean(0, false);
        ta.recycle();

        textSize = attrHeight;
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF6A6A6A);

        // The label column is as wide as "100%", the widest label, so the body never moves as the
        // level changes.
        textPaint.getTextBounds("100%", 0, "100%".length(), textBounds);
        textWidth = textBounds.width();
        // Used as the body's corner radius, and doubled for the head's corners.
        density = getResources().getDisplayMetrics().density * 1;

        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(attrHeight / 20);
        borderPaint.setColor(0xFF393939);

        // Example with a height of 40: stroke 2, body from textWidth+16 to textWidth+92
        // horizontally and from 4 to 36 vertically.
        batteryRect.set(textWidth + attrHeight * 4 / 10, attrHeight / 10, textWidth + attrHeight * 2.3f, attrHeight / 10 * 9);//textWidth表示text占用的view的宽度

        // The head is a sixth of the body's height wide and covers the middle 11/27 of the body's
        // height.
        headRect.set(batteryRect.right, batteryRect.top + batteryRect.height() / 27 * 8, batteryRect.right + batteryRect.height() / 6, batteryRect.top + batteryRect.height() / 27 * 19);

        // Covers the head's left half; drawn as a plain rectangle over it, it squares off the
        // corners where the head meets the body.
        fillBoundRect.set(headRect.left, headRect.top, headRect.right - headRect.width() / 2, headRect.bottom);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // With a stroke of 2 the fill is inset 4 on each side, so the height-40 body gives a fill
        // 68 wide.
        float offset = borderPaint.getStrokeWidth() * 2;
        fillRect.set(batteryRect.left + offset, batteryRect.top + offset, batteryRect.right - offset, batteryRect.bottom - offset);

        boltPaint.setAntiAlias(true);
        boltPaint.setColor(0xFF616161);
        boltPaint.setStyle(Paint.Style.FILL);

        // One unit is 1/17 of the body height, so the bolt, 17 units tall and 10 wide, spans
        // exactly the body's height.
        float boltWidth = batteryRect.height() / 17;
        float gap = attrHeight / 5 * 2;
        float start = headRect.right + gap;

        boltPath.moveTo(start, batteryRect.top + boltWidth * 10);
        boltPath.lineTo(start + boltWidth * 8, batteryRect.top);
        boltPath.lineTo(start + boltWidth * 6, batteryRect.top + boltWidth * 7);
        boltPath.lineTo(start + boltWidth * 10, batteryRect.top + boltWidth * 7);
        boltPath.lineTo(start + boltWidth * 2, batteryRect.top + boltWidth * 17);
        boltPath.lineTo(start + boltWidth * 4, batteryRect.top + boltWidth * 10);
        boltPath.close();

        // boltRight is the bolt's right edge; boltOffset is the bolt's width plus the gap before
        // it.
        boltRight = start + boltWidth * 10;
        boltOffset = boltWidth * 10 + gap;

    }

    public void setBattery(int level, boolean charging) {
        batteryLevel = level;
        this.charging = charging;
        batteryText = (level == -100) ? null : level + "%";//-100 时不显示
        postInvalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a layout height of 40 gives a 240 by 40 view.
        int width = (int) (attrHeight * 6);//宽度为 layout xml 中 height 属性数值的 6 倍
        int height = (int) attrHeight;

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (batteryText == null)
            return;

        if (!textInside) {
            // Charging puts the bolt's right edge at the view's right edge; otherwise the extra
            // boltOffset puts the head's right edge there instead.
            if (charging)
                canvas.translate(getWidth() - boltRight, 0);
            else
                canvas.translate(getWidth() - boltRight + boltOffset, 0);
        }

        textPaint.getTextBounds(batteryText, 0, batteryText.length(), textBounds);
        // The x position right-aligns the label within textWidth, and subtracting exactCenterY
        // centres it vertically.
        canvas.drawText(batteryText, textWidth - textBounds.width(), getHeight() / 2 - textBounds.exactCenterY(), textPaint);

        borderPaint.setStyle(Paint.Style.STROKE);//Stroke
        // The width is set again because the head below sets it to 0 on the same paint.
        borderPaint.setStrokeWidth(attrHeight / 20);

        canvas.drawRoundRect(batteryRect, density, density, borderPaint);//绘制圆弧角

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(0);
        canvas.drawRoundRect(headRect, density * 2, density * 2, borderPaint);//density * 2 绘制圆弧角
        canvas.drawRect(fillBoundRect, borderPaint);

        //有电填充绿色 20以下为红色
        fillPaint.setColor(batteryLevel <= 20 ? 0xFFF8302A : 0xFF4CD964);
        // Example: at 50% the fill ends halfway across the 68-wide area, 34 past its left edge.
        float fillRight = fillRect.left + fillRect.width() * batteryLevel / 100;
        canvas.drawRect(fillRect.left, fillRect.top, fillRight, fillRect.bottom, fillPaint);//绘制电量

        if (charging)
            canvas.drawPath(boltPath, boltPaint);

    }
}
