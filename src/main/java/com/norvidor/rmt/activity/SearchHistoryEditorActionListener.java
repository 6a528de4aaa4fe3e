/*
 * Handles the keyboard's search action: a non-empty query is saved to history and then started.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchHistoryEditorActionListener implements TextView.OnEditorActionListener {
    final SearcheHistoryActivity activity;

    SearchHistoryEditorActionListener(SearcheHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty query returns true, which consumes the action so nothing is saved or
            // started.
            if (TextUtils.isEmpty(v.getText().toString())) {
                return true;
            } else {
                SearcheHistoryActivity.saveHistory(activity, v.getText().toString());
                SearcheHistoryActivity.startAction(activity, v.getText().toString());
            }
        }
        // False is returned after a search and for any other action, so the editor's default
        // handling still runs.
        return false;
    }

}
