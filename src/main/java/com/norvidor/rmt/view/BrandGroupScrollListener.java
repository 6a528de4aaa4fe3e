/*
 * Passes scroll events from the brand list on to the owner's optional scroll listener. Before
 * doing so it records the first visible row and refreshes the header view when the owner has one.
 */
package com.norvidor.rmt.view;

import android.widget.AbsListView;

/**
 * 列表滑动监听类
 */
final class BrandGroupScrollListener implements AbsListView.OnScrollListener {
    final BrandGroupListView owner;

    BrandGroupScrollListener(BrandGroupListView owner){
        this.owner = owner;
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(view, scrollState);
        }
        // A new finger drag resets fast scrolling through a static call on the list class.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            BrandGroupListView.resetFastScroll();
        }
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored first, ahead of the header update and the forwarded callback.
        owner.firstVisibleItem = firstVisibleItem;
        if (owner.headerView != null) {
            owner.updateHeader();
        }
        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
