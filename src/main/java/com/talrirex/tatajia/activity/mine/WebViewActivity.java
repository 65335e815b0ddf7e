/*
 * Shows one of a fixed set of web pages, chosen by the WebPage ordinal in the "intent_type" extra.
 * The page sets the title and the URL to load, with JavaScript and zoom turned on.
 * WebPageViewClient keeps links in the view, and ProgressWebChromeClient drives the progress bar.
 * When the "intent_boolean" extra is true, agree and disagree buttons appear. Agreeing finishes
 * with result code 8120, and disagreeing just finishes.
 */
package com.talrirex.tatajia.activity.mine;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.configs.TApplication;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only in initData from the intent; it stays null when the intent has no extras.
     */
    private WebPage currentPage;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.a_web_view;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.webview_prb);
        // Both buttons are wired even when their container stays hidden.
        findViewById(R.id.not_agree_protocol).setOnClickListener(this);
        findViewById(R.id.agree_protocol).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleFlags(false, false);
        // Without extras, no page loads and the title is never set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("intent_boolean", false)) {
                findViewById(R.id.select_agree_view).setVisibility(View.VISIBLE);
            }
            // A missing int reads as 0, which opens WEB_EXPLAIN. An index outside 0..6 for the
            // seven pages throws ArrayIndexOutOfBoundsException.
            currentPage = WebPage.values()[getIntent().getExtras().getInt("intent_type")];
            titleView.setTitle(currentPage.getTitleRes());
            titleView.setBackBtn(R.string.back);
            WebSettings webSettings = webView.getSettings();
            //设置与Js交互的权限
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport with overview mode shows pages laid out for wider screens zoomed out
            // to fit.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Built-in controls together with zoom support allow the user to zoom the page.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webView.setWebViewClient(new WebPageViewClient(this));
            webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
            // Uses the localized URL; getExplainUrl is not used here.
            webView.loadUrl(currentPage.getLocalizedUrl());
        }
    }

    /**
     * The buttons are already wired in initViews, so no extra listeners are needed.
     */
    @Override
    protected void initListeners() {

    }

    /**
     * This screen has no update check or refresh behavior.
     */
    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_agree_protocol:
                finish();
                break;
            case R.id.agree_protocol:
                // Only the agree button sets a result; the disagree path finishes with whatever
                // result was already set.
                setResult(8120);
                finish();
                break;
        }
    }


    /**
     * Each constant pairs a title string resource with a base URL. Senders pass the ordinal, so
     * the order of the constants decides which page each index opens.
     */
    public enum WebPage {
        WEB_EXPLAIN(R.string.title_web_explain,
                "http://www.vendor.example/product.html"),
        WEB_BUY(R.string.title_web_buy, "http://www.vendor.example/h5/shop.html?platform=jd"),
        WEB_HELP(R.string.title_web_help, "http://www.vendor.example/question/index.html"),
        WEB_OFFICIAL(R.string.title_web_official, "http://www.vendor.example/"),
        WEB_WECHAT(R.string.title_web_wechat, "https://www.baidu.com/"),
        WEB_PROTOCOL(R.string.title_web_service_protocol, "http://www.vendor.example/law.html"),
        WEB_WEIBO(R.string.title_web_weibo, "http://weibo.com/1000000000"),;

        private int titleRes;
        private String url;

        WebPage(int titleRes, String url) {
            this.titleRes = titleRes;
            this.url = url;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /**
         * Appends the lan parameter with the language resource. It uses "&" when the URL already
         * has a query and "?" otherwise. For example, the shop URL that already carries
         * platform=jd gets "&lan=" plus the language, while the help URL gets "?lan=" plus the
         * language.
         */
        public String getLocalizedUrl() {
            return url.contains("?") ? (url + "&lan=" + TApplication.getStringById(R.string.language)) : (url + "?lan=" + TApplication.getStringById(R.string.language));
        }

        /**
         * Returns null for every page except WEB_EXPLAIN. It always appends "?" and reduces the
         * language to a two-letter code, unlike getLocalizedUrl.
         */
        public String getExplainUrl() {
            if (this != WEB_EXPLAIN) {
                return null;
            }
            String lang = "en";
            // 根据当前语言设置url
            String language = TApplication.getStringById(R.string.language);
            // Only the two language values listed map to "cn"; every other value keeps "en".
            if (language.equals("zh-Hans") || language.equals("zhTW")) {
                lang = "cn";
            }
            return url + "?lan=" + lang;
        }

    }

    /**
     * 设置进度
     */

    public class ProgressWebChromeClient extends WebChromeClient {

        /**
         * The bar passed in by the activity, which onProgressChanged shows and hides.
         */
        private ProgressBar progressBar;

        public ProgressWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        /**
         * This override and the other overrides here, except onProgressChanged, only call super
         * and keep WebChromeClient's default behavior.
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 40 shows the bar at 40; 100 hides it, and the value is still set after
            // hiding.
            if (newProgress == 100)
                progressBar.setVisibility(View.GONE);
            else
                progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }

    }


}
