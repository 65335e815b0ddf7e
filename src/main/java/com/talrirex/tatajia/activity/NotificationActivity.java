/*
 * Finishes in onCreate, so the activity shows nothing and leaves at once.
 */
package com.talrirex.tatajia.activity;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
