/*
 * Keeps navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true marks the load as handled.
 */
package com.talrirex.tatajia.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageViewClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
