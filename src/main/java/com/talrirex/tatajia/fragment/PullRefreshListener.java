package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.view.pullview.PullToRefreshBase;

/**
 * A pull down reloads the messages; the pull-up callback is empty.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final NewsFragment fragment;

    PullRefreshListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onPullDownToRefresh() {
        fragment.loadUnreadMessages();
    }

    @Override
    public void onPullUpToRefresh() {
    }
}
