/*
 * Saves the WAN settings of PlcWanSetActivity by starting a new SaveWanTask on a click, after the
 * activity's own checkInput has validated the form.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWanSetSaveClick
        extends DelayedClickListener {

    final PlcWanSetActivity activity;

    PlcWanSetSaveClick(final PlcWanSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        // SaveWanTask only runs when checkInput passes.
        if (this.activity.checkInput()) {
            this.activity.new SaveWanTask().execute();
        }
    }
}
