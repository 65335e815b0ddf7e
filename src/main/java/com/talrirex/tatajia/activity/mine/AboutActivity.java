/*
 * Shows the About screen, with a title, a back button and three rows that each open
 * WebViewActivity. onClick builds a Bundle with the chosen WebViewActivity.WebPage constant,
 * stored as its ordinal under "intent_type", and passes it to IntentUtils.startActivity. The
 * update-check and refresh callbacks are empty.
 */
package com.talrirex.tatajia.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.utils.IntentUtils;

/**
 * =============================================================================
 * <br/>
 * 关于{@link AboutActivity}
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.a_about;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_about);
        titleView.setBackBtn(R.string.back);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.about_rl_officialLink).setOnClickListener(this);
        findViewById(R.id.about_rl_publicNumber).setOnClickListener(this);
        findViewById(R.id.about_rl_blog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Views whose id matches none of the three rows fall through the switch with no action.
        switch (v.getId()) {
            case R.id.about_rl_officialLink:
                bundle = new Bundle();
                // The page is sent as an int ordinal, not as the enum. Reordering the WebPage
                // constants therefore changes which int each row sends.
                bundle.putInt("intent_type", WebViewActivity.WebPage.WEB_OFFICIAL.ordinal());
                IntentUtils.startActivity(activity, WebViewActivity.class, bundle);
                break;
            case R.id.about_rl_publicNumber:
                bundle = new Bundle();
                bundle.putInt("intent_type", WebViewActivity.WebPage.WEB_WECHAT.ordinal());
                IntentUtils.startActivity(activity, WebViewActivity.class, bundle);
                break;
            case R.id.about_rl_blog:
                bundle = new Bundle();
                bundle.putInt("intent_type", WebViewActivity.WebPage.WEB_WEIBO.ordinal());
                IntentUtils.startActivity(activity, WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }
}
