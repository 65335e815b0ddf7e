/*
 * Base for screens with a title-bar back button that confirms closing. Once the hardware back key
 * has been pressed in any of them, a close button is also shown. backPressed is static, so after
 * that every CloseActivity shows the close button when created or resumed.
 */
package com.talrirex.tatajia.activity;

import android.os.Bundle;
import android.view.KeyEvent;

public abstract class CloseActivity extends BaseActivity {

    protected static String cachedName = null;
    protected static String cachedId = null;
    public static Class mainActivityClass = MainActivity.class;
    public static boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both setup calls do nothing when the layout has no title view.
        setupCloseButton();
        setupBackButton();
    }

    protected void setupBackButton() {
        if (titleView != null)
            titleView.setLeftBtn(new CloseConfirmListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupCloseButton();
    }

    protected void setupCloseButton() {
        if (titleView != null && backPressed)
            titleView.setClose(new CloseRestartListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The press is recorded before the default handling, which may finish this screen.
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
