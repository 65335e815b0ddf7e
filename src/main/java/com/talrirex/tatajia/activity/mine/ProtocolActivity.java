/*
 * Shows the service agreement, loaded from a local HTML asset into a WebView. A toggle image
 * enables the next button, which opens MySignInActivity with page type 2 and finishes. The close
 * button, and the Back key when "need_back" is set, go to sign-in with page type 1 instead.
 * getProtocolUrl picks the asset that matches the language string, with zh-Hans as the fallback.
 * ProgressChromeClient shows and hides the progress bar as the page loads.
 */
package com.talrirex.tatajia.activity.mine;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.Logger;

import java.io.IOException;

/**
 * 描述：协议
 */

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the "need_back" extra, which defaults to false. When true, Back returns to sign-in
     * through openSignInAndFinish instead of the default handling.
     */
    boolean needBack = false;
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView agreeCheck;
    private TextView nextButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_and_agree_protocol:
                // The image's selected state works as a checkbox, and the next button is enabled
                // exactly while it is selected.
                agreeCheck.setSelected(!agreeCheck.isSelected());
                nextButton.setEnabled(agreeCheck.isSelected());
                break;
            case R.id.go_next:
                Intent intent = new Intent(activity, MySignInActivity.class);
                // Page type 2 here, versus 1 in openSignInAndFinish, tells MySignInActivity which
                // way this screen was left.
                intent.putExtra("intent_page_type", 2);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from sign-in does not
                // return here.
                finish();
                // overridePendingTransition must follow startActivity or finish directly to
                // replace the default animation.
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initViews() {
        agreeCheck = (ImageView) findViewById(R.id.read_and_agree_protocol);
        nextButton = (TextView) findViewById(R.id.go_next);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.webview_prb);
    }

    @Override
    protected void initData() {
        needBack = getIntent().getBooleanExtra("need_back", false);
        titleView.setBackgroundRes(R.color.colorPrimaryTrans, false);
        titleView.setTitle(R.string.title_web_service_protocol);
        // The left button is the close action, handled by ProtocolClickListener.
        titleView.setLeftBtnText(getString(R.string.close), new ProtocolClickListener(this));
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
        // 加载本地网页
        String url = getProtocolUrl();
        Logger.logInfo("url结果:", url);
        webView.loadUrl(url);
    }

    /**
     * 返回登录界面
     */
    final void openSignInAndFinish() {
        Intent intent = new Intent(activity, MySignInActivity.class);
        intent.putExtra("intent_page_type", 1);
        startActivity(intent);
        finish();
    }

    private String getProtocolUrl() {
        // For example, a language string of "en" looks for "protocol_en.html".
        String haveExistsLan = "protocol_" + getString(R.string.language) + ".html";
        AssetManager assetManager = getAssets();
        try {
            // Lists the asset root and returns the first name that matches, ignoring case.
            String[] list = assetManager.list("");
            for (String s : list) {
                Logger.logInfo("这是什么文件:", s);
                if (s.equalsIgnoreCase(haveExistsLan)) {
                    return "file:///android_asset/" + s;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no asset matches or the listing fails.
        return "file:///android_asset/protocol_zh-Hans.html";
    }


    @Override
    protected void initListeners() {
        agreeCheck.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }


    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等比较
     */
    public class ProgressChromeClient extends WebChromeClient {

        /**
         * Kept separately from the activity's field and supplied through the constructor.
         */
        private ProgressBar progressBar;

        public ProgressChromeClient(ProgressBar progressBar) {
            super();
            this.progressBar = progressBar;
        }

        /**
         * This override and the others below, except onProgressChanged, only call super, so they
         * behave like a plain WebChromeClient.
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //判断页面加载过程
            if (newProgress == 100) {
                //隐藏进度条
                progressBar.setVisibility(View.GONE);
            } else {
                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
            }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With needBack set, Back goes to sign-in and the event is consumed. Any other key, or
        // Back without the flag, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && needBack) {
            openSignInAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
