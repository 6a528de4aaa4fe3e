package com.norvidor.rmt.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class WifiConfigEditorActionListener implements TextView.OnEditorActionListener {

    final WifiConfigActivity activity;

    WifiConfigEditorActionListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean isSubmit = false;
        // 6 is the "done" IME action
        if (actionId == 6) {
            WifiConfigActivity.startConfig(activity);
            // Returning true marks the done action as handled here; every other action returns
            // false and is left to the default handling.
            isSubmit = true;
        }
        return isSubmit;
    }
}
