package com.norvidor.rmt.fragment;

import com.handmark.pulltorefresh.library.BLPullToRefreshView;

/**
 * Starts a new ShortcutRefreshThread on each pull; no task object is reused.
 */
final class HomeRefreshListener implements BLPullToRefreshView.OnHeaderRefreshListener {
    
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHeaderRefresh() {
        fragment.new ShortcutRefreshThread().start();
    }
}
