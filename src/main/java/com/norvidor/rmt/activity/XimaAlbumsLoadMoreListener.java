/*
 * Loads the next page of albums when the scroll view is pulled. It ends the refresh at once when
 * no result has loaded yet or the last page is already shown.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class XimaAlbumsLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final XimaAlbumsActivity activity;

    XimaAlbumsLoadMoreListener(XimaAlbumsActivity ximaAlbumsActivity) {
        this.activity = ximaAlbumsActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        // With total_count 45 the bound is 45/20 rounded up = 2 + 1 = 3. If no result has loaded yet,
        // no request is made.
        if (this.activity.albumsResult == null || this.activity.albumsResult.getPage() >= (this.activity.albumsResult.getTotal_count() / 20) + (this.activity.albumsResult.getTotal_count() % 20 > 0 ? 1 : 0)) {
            // Completing the refresh here stops the pull indicator, since no load task will do it.
            this.activity.refreshScrollView.onRefreshComplete();
            return;
        }
        // Requests one page past the last loaded one, so page 2 asks for 3. The task is created on
        // the activity instance.
        this.activity.new AlbumsLoadTask(false).execute(new Integer[]{Integer.valueOf(this.activity.albumsResult.getPage() + 1)});
    }
}
