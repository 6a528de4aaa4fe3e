/*
 * Re-runs a search picked from the history list. The item's search key is saved to history again,
 * the view is refreshed, and a search is started for the key at the same position.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearcheHistoryActivity activity;

    SearchHistoryItemClickListener(SearcheHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearcheHistoryActivity.saveHistory(activity, activity.history.get(position).getSearchKey());
        activity.refreshView();
        SearcheHistoryActivity.startAction(activity, activity.history.get(position).getSearchKey());
    }

}
