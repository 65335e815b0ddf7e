/*
 * WebViewClient that loads each requested URL in the same WebView and returns true, so the WebView
 * never hands the link elsewhere.
 */
package com.talrirex.tatajia.activity.deploy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OldUseWebViewClient extends WebViewClient {
    final OldUseActivity activity;

    OldUseWebViewClient(OldUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
