/*
 * Turns typing in the search box into a delayed search. Only afterTextChanged acts: it reposts the
 * activity's searchRunnable on the activity handler.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final CheckOutRmTempActivity activity;

    SearchTextWatcher(CheckOutRmTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // restart the search 500 ms after the last change
        if(activity.searchView.getText().toString().length() > 0) {
            // Removing the pending runnable first means a burst of typing ends in one search. When
            // the text is empty, nothing is removed or posted.
            activity.handler.removeCallbacks(activity.searchRunnable);
            activity.handler.postDelayed(activity.searchRunnable, 500);
        }
    }
}
