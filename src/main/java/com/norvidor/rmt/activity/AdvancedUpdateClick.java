/*
 * Passes a click on the advanced-update button to M1AdvancedUpdateActivity.startUpdate, handing
 * over the activity it was built with; it keeps no state of its own.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AdvancedUpdateClick extends DelayedClickListener {
    final M1AdvancedUpdateActivity activity;

    AdvancedUpdateClick(M1AdvancedUpdateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        M1AdvancedUpdateActivity.startUpdate(this.activity);
    }
}
