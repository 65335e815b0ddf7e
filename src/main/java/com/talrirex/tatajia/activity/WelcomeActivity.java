/*
 * Shows the welcome screen with a see-through status bar, and WelcomeHandler opens SplashActivity
 * after 2000 ms. onDestroy removes the pending message, so leaving early cancels the jump.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.StatusBarConfig;
import com.talrirex.tatajia.view.TitleView;

/**
 * <p>描述：欢迎界面，延时2秒后跳转到启动页</p>
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Created with the activity, so the handler uses the thread that constructs it, which is the
     * thread that builds the activity.
     */
    private Handler handler = new WelcomeHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initListeners() {
    }


    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {
        // The insets are read before tinting is turned off and are then used for padding.
        StatusBarConfig.StatusBarInfo statusBarInfo = statusBarConfig.getConfig();
        statusBarConfig.setStatusBarTintResource(R.color.colorPrimaryDarkTrans);
        statusBarConfig.setStatusBarTintEnabled(false);

        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // Right and bottom padding keep content clear of the system bars; the top is handled
            // by the title view.
            contentView.setPadding(0, 0, statusBarInfo.getInsetRight(), statusBarInfo.getInsetBottom());
        }

        titleView.setTopPadding(statusBarInfo.getStatusBarHeight(), R.color.colorPrimaryTrans);
        titleView.setBackgroundRes(R.color.colorPrimaryTrans, false);

        // After 2000 ms WelcomeHandler calls openSplash.
        handler.sendEmptyMessageDelayed(0, 2000L);
    }

    @Override
    protected void initViews() {
        // titleView must be set here before initData uses it.
        titleView = (TitleView) findViewById(R.id.view_title);
    }

    public void openSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so a queued message cannot open the splash after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
