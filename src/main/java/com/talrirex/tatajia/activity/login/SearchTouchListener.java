/*
 * Hides the soft keyboard when a touch starts on the view it is set on, and returns false so the
 * view still handles scrolling and clicks.
 */
package com.talrirex.tatajia.activity.login;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

    final SearchPlaceActivity activity;

    SearchTouchListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
            this.activity.hideKeyboard();
        return false;
    }
}
