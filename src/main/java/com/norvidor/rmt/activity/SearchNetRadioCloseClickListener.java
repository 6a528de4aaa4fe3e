/*
 * Closes the net radio search screen on click by finishing the activity, which returns to
 * whichever screen started it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SearchNetRadioCloseClickListener extends DelayedClickListener {
    final M1SearchNetRadioActivity activity;

    SearchNetRadioCloseClickListener(M1SearchNetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.finish();
    }
}
