/*
 * Third-party control screen with a back button labelled "cancel" and two rows. One row is handled
 * by AlexaClickListener and the other by GoogleHomeClickListener.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;

/**
 * =============================================================================
 * <br/>
 * 第三方控制 {@link ThreeActivity}
 */
public class ThreeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.a_three;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The back button shows the cancel text instead of the usual "back".
        titleView.setBackBtn(R.string.cancel);
        titleView.setTitle(R.string.mine_txt_three);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.three_ll_alexa).setOnClickListener(new AlexaClickListener(this));
        findViewById(R.id.three_ll_googleHome).setOnClickListener(new GoogleHomeClickListener(this));
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }
}
