/*
 * Forwards a click to the search history activity's back method; that method decides what going
 * back does.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SearchHistoryBackClickListener extends DelayedClickListener {
    final SearcheHistoryActivity activity;

    SearchHistoryBackClickListener(SearcheHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.back();
    }

}
