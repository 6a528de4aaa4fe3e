/*
 * Debounces the search box: after each edit it reschedules the activity's search runnable 500 ms
 * ahead, so only the last edit of a quick burst triggers a query.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {
    final M1SearchNetRadioActivity activity;

    SearchTextWatcher2(M1SearchNetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = activity.searchView.getText().toString();
        // Clearing the box schedules nothing, and any search already pending stays in place.
        if (key.length() > 0) {
            // Removing before posting keeps at most one search pending.
            activity.handler.removeCallbacks(activity.searchRunnable);
            activity.handler.postDelayed(activity.searchRunnable, 500L);
        }
    }
}
