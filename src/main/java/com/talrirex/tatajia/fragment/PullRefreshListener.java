package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.view.pullview.PullToRefreshBase;

/**
 * Both refresh callbacks are empty, so pulling in either direction reloads nothing.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final NewsFragment fragment;

    PullRefreshListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {
    }
}
