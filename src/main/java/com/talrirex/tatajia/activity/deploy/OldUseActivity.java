/*
 * Shows the settings explanation web page in a WebView with a loading bar. initViews fetches the
 * WebView and the progress bar. initData depends on those fields: it sets up the title bar, turns
 * on JavaScript, fit-to-width and zoom settings, installs the clients and then loads the
 * WEB_EXPLAIN URL. ProgressChromeClient copies the page load progress into the shared bar, showing
 * it while loading and hiding it when loading completes. The refresh, update-check and listener
 * hooks are left empty.
 */
package com.talrirex.tatajia.activity.deploy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.activity.mine.WebViewActivity;

public class OldUseActivity extends CloseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.a_old_use;
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.webview_prb);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        titleView.setTitle(R.string.setting_explain);
        titleView.setBackBtn(R.string.back);
        titleView.setRightBtnImg(R.drawable.img_title_instruct, new OpenInstructClickListener(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on for the loaded page; the annotation on this method suppresses
        // the matching lint warning.
        webSettings.setJavaScriptEnabled(true);

        // Wide viewport plus overview mode make a page laid out for a wider screen load zoomed out
        // to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom support and the built-in zoom controls together allow the user to zoom the page.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // The clients are attached before loadUrl so that the first load already reports progress
        // to the bar.
        webView.setWebViewClient(new OldUseWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        webView.loadUrl(WebViewActivity.WebPage.WEB_EXPLAIN.getExplainUrl());
    }

    @Override
    public void onUpdateCheck() {

    }

    /**
     * Only onProgressChanged adds behaviour; the other overrides just pass through to
     * WebChromeClient.
     */
    public class ProgressChromeClient extends WebChromeClient {
        private ProgressBar progressBar;

        public ProgressChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 and the bar is hidden only at exactly 100, so a value
            // such as 40, or a new load starting at 10, makes it visible again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The value is set even while the bar is hidden, so the bar is already current if it
            // is shown again.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the inherited backPressed flag after the base teardown has run.
        backPressed = false;
    }
}
