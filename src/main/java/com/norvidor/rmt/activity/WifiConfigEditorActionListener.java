/*
 * Keyboard action handler for the Wi-Fi config screen that starts configuration when the Done
 * action is pressed.
 */
package com.norvidor.rmt.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WifiConfigEditorActionListener implements TextView.OnEditorActionListener {

    final WifiConfigActivity activity;

    WifiConfigEditorActionListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean isSubmit = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            WifiConfigActivity.startConfig(activity);
            isSubmit = true;
        }
        // True consumes the Done action; any other action returns false so the default editor
        // handling still runs.
        return isSubmit;
    }
}
