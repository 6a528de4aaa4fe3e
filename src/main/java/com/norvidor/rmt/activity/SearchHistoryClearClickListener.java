/*
 * Forwards a click to SearcheHistoryActivity.clearHistory with the owning activity, which clears
 * the stored search history.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SearchHistoryClearClickListener extends DelayedClickListener {
    final SearcheHistoryActivity activity;

    SearchHistoryClearClickListener(SearcheHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        SearcheHistoryActivity.clearHistory(activity);
    }

}
