/*
 * Pull-up handler for track search results that starts the fragment's search task for the next
 * page while the last result shows pages remain, and otherwise just ends the refresh.
 */
package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class XimaSearchVoicePullUpListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final XimaSearchVoiceFragment voiceFragment;

    XimaSearchVoicePullUpListener(XimaSearchVoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 20 items per page; a partial last page counts as one more page
        if (null != voiceFragment.lastResult
                && voiceFragment.lastResult.getPage() < (voiceFragment.lastResult.getTotal_count() / 20 + (voiceFragment.lastResult
                        .getTotal_count() % 20 > 0 ? 1 : 0))) {
            // E.g. total_count 40 gives exactly 2 pages with no partial page, so page 1 fetches
            // page 2, and page 2 stops.
            voiceFragment.new SearchTask().execute(voiceFragment.lastResult.getPage() + 1);
        } else {
            // Reached before any search, on the last page, or when total_count is 0, which gives 0
            // pages; this ends the pull state.
            voiceFragment.refreshScrollView.onRefreshComplete();
        }
    }
}
