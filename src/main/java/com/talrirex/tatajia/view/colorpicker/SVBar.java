/*
 * Draws a row of evenly spaced tick lines and lets the user drag a pointer along it to pick the
 * brightness of a base color. setColor supplies the hue and saturation. A touch, setSaturation or
 * setmBarPointerPosition moves pointerPosition, and updateColorFromPosition turns a position into
 * the HSV value of color. Ticks before the pointer use the selected paint, and the last of them is
 * drawn taller. Moves and programmatic updates push color to an attached ColorPicker; lifting the
 * finger reports color and fractional position to the PositionChangerListener and confirms the
 * picker.
 */
package com.talrirex.tatajia.view.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.talrirex.tatajia.R;

/**
 * 颜色饱和度色块
 */
public class SVBar extends View {

    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState.
     */
    private static final String KEY_PARENT_STATE = "parent";
    private static final String KEY_COLOR = "color";
    private static final String KEY_SATURATION = "saturation";
    private static final String KEY_VALUE = "value";
    private static final String KEY_ORIENTATION = "orientation";
    private Paint shadowPaint;
    private RectF bounds = new RectF();
    private int pointerPosition;
    private int barThickness;
    private int barLength;
    private int maxLength;
    private int padding;
    private Paint gradientPaint;
    private Paint tickPaint;
    private Paint selectedTickPaint;
    private Paint pointerPaint;
    private Shader gradientShader;
    private boolean horizontal;
    private boolean touching;
    /**
     * pixelsPerValue and valuePerPixel convert between a pixel offset and a 0..1 fraction of the
     * bar; onSizeChanged recomputes both from the laid-out length.
     */
    private float pixelsPerValue;
    private float valuePerPixel;
    private int color;
    /**
     * Holds the hue and saturation of the base color given to setColor; updateColorFromPosition
     * replaces only the third entry with the pointer-derived value.
     */
    private float[] hsv = new float[3];
    private int pointerRadius;
    private float saturation;
    private ColorPicker colorPicker;
    private final static boolean FLAG_ONE = true;
    private final static boolean FLAG_TWO = false;
    private final static boolean FLAG_THREE = true;

    public SVBar(Context context) {
        super(context);
        colorPicker = null;
        readAttributes(null, 0);
    }

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorPicker = null;
        readAttributes(attrs, 0);
    }

    public SVBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        colorPicker = null;
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Each dimension falls back to a dimen resource when the layout does not set the
        // attribute.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorBars, defStyle, 0);
        Resources resources = getContext().getResources();
        barThickness = typedArray.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.bar_thickness));
        barLength = typedArray.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.bar_length));
        // maxLength keeps the configured length as the desired size for onMeasure, because
        // barLength is overwritten by measurement and layout.
        maxLength = barLength;
        pointerRadius = typedArray.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.bar_pointer_radius));
        padding = 0;
        horizontal = typedArray.getBoolean(1, true);
        typedArray.recycle();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for every paint here.
        gradientPaint = new Paint(1);
        gradientPaint.setShader(gradientShader);

        tickPaint = new Paint(1);
        // The literal has no alpha byte, so the paint is fully transparent until setAlpha(255)
        // makes it opaque; the selected paint below works the same way.
        tickPaint.setColor(0xb1dafc);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(8);
        tickPaint.setAlpha(255);

        /**
         * 初始化 选中的点的画笔
         */
        selectedTickPaint = new Paint(1);
        selectedTickPaint.setColor(0x38a5fd);
        selectedTickPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedTickPaint.setStrokeWidth(8);
        selectedTickPaint.setAlpha(255);

        shadowPaint = new Paint(1);
        shadowPaint.setColor(0xff000000);
        shadowPaint.setAlpha(80);
        pointerPaint = new Paint(1);
        pointerPaint.setColor(0xff81ff00);
        valuePerPixel = 1F / ((float) barLength / 1F);
        pixelsPerValue = (float) barLength / 1F / 1F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // padding is always 0 here, so the desired length is just maxLength.
        int mDesiredLength = maxLength + padding * 2;
        int mLengthSpec;
        if (horizontal) {
            mLengthSpec = widthMeasureSpec;
        } else {
            mLengthSpec = heightMeasureSpec;
        }
        int length;
        int mode = MeasureSpec.getMode(mLengthSpec);
        int size = MeasureSpec.getSize(mLengthSpec);
        // Example: an AT_MOST spec of 200px with a desired length of 300px measures 200px;
        // UNSPECIFIED takes 300px.
        if (mode == MeasureSpec.EXACTLY) {
            length = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            length = Math.min(mDesiredLength, size);
        } else {
            length = mDesiredLength;
        }
        int barLengthWithPadding = length - padding * 2;
        // The thickness leaves verticalInset free above and below the ticks; at density 2 that
        // adds 48px to barThickness.
        int desiredThickness = barThickness + verticalInset * 2;
        barLength = barLengthWithPadding;
        if (!horizontal) {
            setMeasuredDimension(desiredThickness, barLength);
        } else {
            setMeasuredDimension(barLength, desiredThickness);
        }
    }

    /**
     * Field initializers run after the View super constructor, so getContext() is usable here;
     * drawTicks may reset this to 0.
     */
    private int verticalInset = dpToPx(getContext(), 12);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int x0;
        int y0;
        int x1;
        int y1;
        // The gradient endpoints use barLength as it was before this call, and barLength then
        // becomes the new width (or height when vertical).
        if (horizontal) {
            x0 = padding;
            y0 = 0;
            x1 = barLength + padding;
            y1 = barThickness;
            barLength = w;
            bounds.set(padding, padding - barThickness / 2, barLength + padding, padding + barThickness / 2);
        } else {
            x0 = padding;
            y0 = 0;
            x1 = barThickness;
            y1 = barLength + padding;
            barLength = h;
            bounds.set(padding - barThickness / 2, padding, padding + barThickness / 2, barLength + padding);
        }
        // In the layout editor a fixed green base color is shown, and hsv is seeded from it so
        // updateColorFromPosition has a hue to work with.
        if (!isInEditMode()) {
            gradientShader = new LinearGradient(x0, y0, x1, y1, new int[]{0xffffffff, Color.HSVToColor(hsv), 0xff000000}, null, android.graphics.Shader.TileMode.CLAMP);
        } else {
            gradientShader = new LinearGradient(x0, y0, x1, y1, new int[]{0xffffffff, 0xff81ff00, 0xff000000}, null, android.graphics.Shader.TileMode.CLAMP);
            Color.colorToHSV(0xff81ff00, hsv);
        }
        gradientPaint.setShader(gradientShader);
        // Maps the full laid-out length onto 0..1, so a pixel offset times valuePerPixel gives the
        // HSV value.
        valuePerPixel = 1F / (float) barLength;
        pixelsPerValue = (float) barLength;
        float newColor[] = new float[3];
        Color.colorToHSV(color, newColor);
    }


    /**
     * Rounds to the nearest pixel: 14dp at density 1.5 gives 21.5, which truncates to 21.
     */
    private int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.density) + 0.5f);
    }

    private void drawTicks(Canvas canvas, int lastTickEnd) {
        int mLast = 0;
        int w = getWidth();
        int h = getHeight();

        // On a view no taller than twice the inset, the inset is dropped to 0 for good so ticks
        // span the full height; later measurements then add no inset.
        if (h <= verticalInset * 2) {
            verticalInset = 0;
        }
        // Example: a 28px spacing on a 300px-wide view draws ticks at 28, 56, ... 280, and never
        // at x = 0.
        for (int tick = tickSpacing; tick < w; tick++) {
            if (tick % tickSpacing == 0 ) {

                // Ticks strictly left of the pointer get the selected paint; mLast ends at the
                // rightmost of them, e.g. 84 for a pointer at 100 with 28px spacing.
                if (tick < lastTickEnd && barEnabled) {
                    canvas.drawLine(tick, 0 + verticalInset, tick, 0 + h - verticalInset,
                           selectedTickPaint
                    );
                    mLast = tick;
                } else {
                    canvas.drawLine(tick, 0 + verticalInset, tick, 0 + h - verticalInset,
                            tickPaint
                    );
                }
            }
        }

        // Redraws the last selected tick with only half the inset, so it stands out taller than
        // the others.
        if (mLast > 0 && barEnabled) {
            canvas.drawLine(mLast, 0 + verticalInset / 2, mLast, 0 + h - verticalInset / 2,selectedTickPaint

            );

        }
    }

    private final int tickSpacing = dpToPx(getContext(),14);

    @Override
    protected void onDraw(Canvas canvas) {
        int lastPointPosition;
        // A vertical bar passes padding, which is 0 here, so no tick counts as selected.
        if (horizontal) {
            lastPointPosition = pointerPosition;
        } else {
            lastPointPosition = padding;
        }
        drawTicks(canvas, lastPointPosition);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents such as scroll containers from taking over the gesture once it starts on
        // this bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (barEnabled){
            float position;
            if (horizontal) {
                position = event.getX();
            } else {
                position = event.getY();
            }
            switch (event.getAction()) {
                default:
                    break;
                // Down only accepts touches inside 0..barLength and does not notify the picker.
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    if (position >= 0.0F && position <= (float) barLength) {
                        pointerPosition = Math.round(position);
                        updateColorFromPosition(Math.round(position));
                        pointerPaint.setColor(color);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // MOVE has no range check: updateColorFromPosition clamps the color, but
                    // pointerPosition follows the finger even beyond the ends.
                    if (touching) {
                        pointerPosition = Math.round(position);
                        updateColorFromPosition(Math.round(position));
                        pointerPaint.setColor(color);
                        if (colorPicker != null) {
                            colorPicker.setNewCenterColor(color);
                            colorPicker.onBarColorChanged(color);
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    if (mPositionChangerListener != null) {
                        // Color is recomputed from the lift position, while pointerPosition keeps
                        // the last DOWN or MOVE value.
                        updateColorFromPosition(Math.round(position));
                        mPositionChangerListener.onColorChanged(this, color);
                        try {
                            // Reports the pointer as a fraction of the view width, e.g. 150 on a
                            // 300px view gives 0.5.
                            float colorPos = pointerPosition / (float) getWidth();
                            mPositionChangerListener.onPositionChanged(this, colorPos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (colorPicker != null) {
                        colorPicker.onColorConfirmed();
                    }
                    break;
            }
            // Events are consumed whether or not the bar is enabled, so a disabled bar still
            // blocks touches beneath it.
            return true;
        }
        return true;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        // viewWidth is set only by applyPendingPosition; until that has run, the update is
        // deferred through post.
        if (viewWidth > 0){
            updateFromSaturation();
        }else{
            post(saturationRunnable);
        }
     }

    private Runnable saturationRunnable = new Runnable() {
        @Override
        public void run() {
            updateFromSaturation();
        }
    };

    final void updateFromSaturation(){
        // saturation is a fraction of the bar: 0.5 on a 300px bar puts the pointer at 150.
        pointerPosition = Math.round(pixelsPerValue * saturation + padding);
        updateColorFromPosition(pointerPosition);
        pointerPaint.setColor(color);
        if (colorPicker != null) {
            colorPicker.setNewCenterColor(color);
            colorPicker.onBarColorChanged(color);
        }
        invalidate();
    }


    public void setPosition(float position) {
    }

    public void setValue(float value) {

    }

    /**
     * Builds a white-to-c-to-black gradient across the bar, takes c's hue and saturation into hsv,
     * and recomputes color from the current pointer, so the pointer keeps its place while the hue
     * changes.
     */
    public void setColor(int c) {
        int x1;
        int y1;
        if (horizontal) {
            x1 = barLength + padding;
            y1 = barThickness;
        } else {
            x1 = barThickness;
            y1 = barLength + padding;
        }
        Color.colorToHSV(c, hsv);
        gradientShader = new LinearGradient(padding, 0, x1, y1, new int[]{
                0xffffffff, c, 0xff000000
        }, null, android.graphics.Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradientShader);
        updateColorFromPosition(pointerPosition);
        pointerPaint.setColor(color);
        if (colorPicker != null) {
            colorPicker.setNewCenterColor(color);
            // The center color is always updated, but the bar color only when the picker asks for
            // syncing.
            if (colorPicker.shouldSyncBarColor()) {
                colorPicker.onBarColorChanged(color);
            }
        }
        invalidate();
    }


    private void updateColorFromPosition(int position) {
        // Clamps the offset into 0..barLength: on a 200px bar, position 50 gives value 0.25 and
        // position 250 gives 1.0.
        int posX = position - padding;
        if (posX <= 0)
            posX = 0;
        else
        if (posX >= barLength)
            posX = barLength;
        float value = (float) (posX) * valuePerPixel;
        if (value > 1.0F)
            value = 1.0F;
        if (value <= 0.0F)
            value = 0.0F;
        // Hue and saturation come from the base color and only the value follows the pointer.
        float hsvTemp[] = {hsv[0], hsv[1], value};
        color = Color.HSVToColor(hsvTemp);

    }


    public int getColor() {
        return color;
    }

    public void setColorPicker(ColorPicker picker) {
        colorPicker = picker;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        state.putParcelable(KEY_PARENT_STATE, superState);
        // Saves the base color's HSV so restoring can rebuild the gradient through setColor.
        state.putFloatArray(KEY_COLOR, hsv);
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // Stores the current color's value under one of two keys, chosen by comparing its
        // saturation and value; restore picks the call by which key is present.
        if (hsv[1] < hsv[2])
            state.putFloat(KEY_SATURATION, hsv[2]);
        else
            state.putFloat(KEY_VALUE, hsv[2]);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable(KEY_PARENT_STATE);
        super.onRestoreInstanceState(superState);
        // setColor runs first so hsv and the gradient are in place before the pointer is
        // repositioned.
        setColor(Color.HSVToColor(bundle.getFloatArray(KEY_COLOR)));
        if (bundle.containsKey(KEY_SATURATION))
            setSaturation(bundle.getFloat(KEY_SATURATION));
        else
            setValue(bundle.getFloat(KEY_VALUE));
    }


    /**
     * Holds the last 0..255 position until the view has a width to scale it by.
     */
    private int pendingPointerPosition = 0;

    private Runnable pointerRunnable = new Runnable() {
        @Override
        public void run() {
            applyPendingPosition();
        }
    };

    /**
     * Sets the pointer from a value in the range 0..255, scaled to the view width.
     */
    public void setmBarPointerPosition(int position) {
        // Example: on a 510px-wide view, 128 moves the pointer to 256; with no width yet, the
        // scaling waits for the posted runnable.
        pendingPointerPosition = position;
        if(viewWidth > 0 ){
            applyPendingPosition();
        }else{
            post(pointerRunnable);
        }
    }

    /**
     * Stays 0 until applyPendingPosition first runs, which also gates setSaturation.
     */
    int viewWidth = 0;
    final void applyPendingPosition(){
        viewWidth = getWidth();
        // Only moves the pointer and redraws; color and any attached picker are left unchanged.
        pointerPosition =(int) ((float)getWidth() / 255f * (float) pendingPointerPosition);
        invalidate();
    }

    private boolean barEnabled = true;

    public void setBarEnable(boolean barEnable) {
        // Redraws so that, while disabled, every tick uses the plain paint and no tick is drawn
        // taller.
        barEnabled = barEnable;
        invalidate();
    }


    /**
     * The listener receives color and position only when a touch lifts; programmatic changes do
     * not notify it.
     */
    public void setPositionChangerListener(PositionChangerListener mPositionChangerListener) {
        this.mPositionChangerListener = mPositionChangerListener;
    }

    private PositionChangerListener mPositionChangerListener;



}
