/*
 * Turns touches on a LetterIndexView side bar into letter selections. A press highlights the bar.
 * A press or drag maps the touch height to a slot and reports that slot's letter through
 * letterListener.onLetterSelected. Release restores the background and calls onLetterReleased. The
 * letter is kept in a field, so a touch past the last slot reports the previous selection again.
 */
package com.talrirex.tatajia.view;

import android.view.MotionEvent;
import android.view.View;

import com.talrirex.tatajia.R;

class LetterIndexTouchListener implements View.OnTouchListener {
    final LetterIndexView letterView;
    private int touchY;
    private int viewHeight;
    private String letter;

    LetterIndexTouchListener(LetterIndexView view) {
        this.letterView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.letterView.setTextColor(this.letterView.getResources().getColor(R.color.def_btn_bg_pressed));
                this.letterView.setBackgroundColor(this.letterView.getResources().getColor(R.color.trans50));
            // ACTION_DOWN has no break and falls through, so the first press also selects a
            // letter.
            case MotionEvent.ACTION_MOVE:
                this.touchY = (int) event.getY();
                this.viewHeight = this.letterView.getHeight();
                // The slot height is truncated to an int before dividing. Example: height 540 with
                // letterCount 27 gives slots of 20, and a touch at y=95 gives 95/20 = 4, so the
                // letter is 'A'+4 = 'E'.
                int index = (int) (((float) (this.touchY / ((int) (((float) this.viewHeight) / ((float) this.letterView.letterCount))))) + 0.5f);
                if (index == this.letterView.letterCount - 1) {
                    this.letter = "";
                } else if (index < this.letterView.letterCount) {
                    this.letter = String.valueOf((char) ('A' + index));
                }
                // letterListener has to be set before any touch, because it is called on every
                // down and move.
                this.letterView.letterListener.onLetterSelected(this.letter);
                break;
            case MotionEvent.ACTION_UP:
                this.letterView.setBackgroundColor(this.letterView.getResources().getColor(R.color.trans));
                this.letterView.letterListener.onLetterReleased();
                this.letterView.setTextColor(this.letterView.getResources().getColor(R.color.def_btn_bg_pressed));
                break;
            default:
                break;
        }
        return true;
    }
}
