/*
 * Pull-up handler for album search results that starts the fragment's search task for the next
 * page while the last result shows pages remain, and otherwise just ends the refresh.
 */
package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class XimaSearchAlbumPullUpListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final XimaSearchAlbumFragment albumFragment;

    XimaSearchAlbumPullUpListener(XimaSearchAlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 20 items per page; a partial last page counts as one more page
        if (null != albumFragment.result
                && albumFragment.result.getPage() < (albumFragment.result.getTotal_count() / 20 + (albumFragment.result
                        .getTotal_count() % 20 > 0 ? 1 : 0))) {
            // E.g. total_count 45 gives 45/20 = 2 full pages plus one partial, 3 in all, so page 2
            // fetches page 3, and page 3 stops.
            albumFragment.new SearchTask().execute(albumFragment.result.getPage() + 1);
        } else {
            // Reached before any search, on the last page, or when total_count is 0, which gives 0
            // pages; this ends the pull state.
            albumFragment.scrollView.onRefreshComplete();
        }
    }
}
