/*
 * Draws 27 index labels, A to Z and then "#", one per equal slice of the view height, in the
 * current text colour. Touches go to a LetterIndexTouchListener built on this view, and a
 * LetterSelectListener set from outside is stored for it.
 */
package com.talrirex.tatajia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Side index "A".."Z" plus "#": the letters are spread evenly over the height in the text colour.
 * Touches (LetterIndexTouchListener) report the letter under the finger, "" for "#".
 */
public class LetterIndexView extends TextView {
    int letterCount = 27;
    LetterSelectListener letterListener;

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new LetterIndexTouchListener(this));
    }

    public void setLetterSelectListener(LetterSelectListener listener) { letterListener = listener; }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division: a 550 px view gives 20 px cells, and the 10 px left over stays empty
        // at the bottom.
        int cell = getHeight() / letterCount;
        for (int i = 0; i < letterCount; i++) {
            // Indices 0 to 25 map to 'A' + i; only the last index is "#".
            String letter = i == letterCount - 1 ? "#" : String.valueOf((char) ('A' + i));
            // The baseline is the cell top plus half of (cell + text size); with 20 px cells and
            // 14 px text, row 0 sits at 17.
            canvas.drawText(letter, getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterReleased();
    }
}
