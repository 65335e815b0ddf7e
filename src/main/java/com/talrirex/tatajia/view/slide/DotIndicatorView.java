/*
 * Row of 13 dots whose sizes rise toward the middle and fall again. Each dot is coloured by
 * whether it lies right of a selected x position. updatePosition moves that position and forces a
 * redraw.
 */
package com.talrirex.tatajia.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.talrirex.tatajia.R;

public class DotIndicatorView extends View {

    private int selectedX = -1;
    private Paint selectedPaint;
    private Paint unselectedPaint;

    public DotIndicatorView(Context context) {
        super(context);
        initPaints();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas);
    }

    private void initPaints() {
        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(R.color.thermostat_txt_orange));

        unselectedPaint = new Paint();
        unselectedPaint.setColor(getResources().getColor(R.color.def_btn_txt_enabled));
    }

    private void drawDots(Canvas canvas){
        final int y = getHeight()/2;
        final int nDots = 14;
        // Until updatePosition is called, the split point is the view's horizontal centre.
        if( selectedX == -1 ){ selectedX = getWidth()/2; }
        int width = getWidth();
        for(int i = 1; i < nDots; i++){
            if( i < nDots/2 ){
                canvas.drawCircle(i*width/nDots, y, 6 + 2*i, paintFor(i*width/nDots));
            } else {
                // For i from 7 to 13 the radius is 34 - 2i, from 20 at i = 7 down to 8 at i = 13;
                // below 7 it is 6 + 2i, from 8 to 18. With width 280, centres run 20, 40, ... 260.
                canvas.drawCircle(i*width/nDots, y, 6 + 2*(nDots/2) - (2*i - 2*(nDots/2)), paintFor(i*width/nDots));
            }
        }
    }

    private Paint paintFor(int x) {
        if( x > selectedX ){
            return selectedPaint ;
        }
        return unselectedPaint;
    }

    public void updatePosition(int left, int width) {
        selectedX = left + width/2;
        invalidate();
    }
}
