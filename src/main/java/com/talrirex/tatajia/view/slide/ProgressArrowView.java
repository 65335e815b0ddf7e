/*
 * Horizontal arrow drawn in two layers: a full arrow in the idle paint, then an active-paint wedge
 * over its left part, reaching a position set by updatePosition. Each onDraw draws the idle circle
 * head and wedge first, so the active wedge covers them.
 */
package com.talrirex.tatajia.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.talrirex.tatajia.R;

public class ProgressArrowView extends View {

    private Paint activePaint;
    private Paint idlePaint;

    private int position = -1;
    private final float radius = 28f;
    private final int startPadding = 32;
    private final int endPadding = 32;

    public ProgressArrowView(Context context) {
        super(context);
        initPaints();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleHead(canvas);
        drawTriangle(canvas);
    }

    private void initPaints() {
        activePaint = new Paint();
        activePaint.setStrokeWidth(1);
        activePaint.setColor(getResources().getColor(R.color.thermostat_txt_orange));
        activePaint.setAntiAlias(true);

        idlePaint = new Paint();
        idlePaint.setStrokeWidth(1);
        idlePaint.setAntiAlias(true);
        idlePaint.setColor(getResources().getColor(R.color.def_btn_txt_enabled));
    }

    private void drawDots(Canvas canvas){
        final int y = getHeight()/2;
        final int nDots = 14;
        if( position == -1 ){ position = getWidth()/2; }
        int width = getWidth();
        for(int i = 1; i < nDots; i++){
            if( i < nDots/2 ){
                canvas.drawCircle(i*width/nDots, y, 6 + 2*i, paintFor(i*width/nDots));
            } else {
                canvas.drawCircle(i*width/nDots, y, 6 + 2*(nDots/2) - (2*i - 2*(nDots/2)), paintFor(i*width/nDots));
            }
        }
    }

    private void drawCircleHead(Canvas canvas){
        int y = getHeight()/2;
        // The head circle's centre sits radius + endPadding (60 px) from the right edge, so the
        // circle ends where the end padding begins.
        int x = (int) (getWidth() - radius - endPadding);
        canvas.drawCircle(x, y, radius, idlePaint);

        Path path = new Path();
        path.moveTo(startPadding, y);
        path.lineTo(x, y + radius);
        path.lineTo(x, y - radius);
        path.close();

        canvas.drawPath(path, idlePaint);
    }

    private void drawTriangle(Canvas canvas){
        int y = getHeight()/2;
        int x = (int) (getWidth() - radius - endPadding);
        // Before any updatePosition call, the tip is put at x = 10.
        if(position == -1){position = 10;}
        // m is the wedge's half-height at position, scaled so its edges fall on the idle wedge's
        // lines: with width 400, x = 340 and position 186, m = 154 * 28 / 308 = 14.
        float diff = (position - startPadding)*radius;
        float m = diff/(x - startPadding);
        Path path = new Path();
        path.moveTo(startPadding, y);
        path.lineTo(position, y + m);
        path.lineTo(position, y - m);
        path.close();
        canvas.drawPath(path, activePaint);
    }

    private Paint paintFor(int x) {
        if( x > position ){
            return activePaint ;
        }
        return idlePaint;
    }

    public void updatePosition(int left, int width) {
        // The tip is placed 10 px right of the tracked span's centre, so left 100 and width 40
        // give 130.
        position = left + width/2 + 10;
        invalidate();
    }
}
