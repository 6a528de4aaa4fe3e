/*
 * Handler for the test button in the pair test dialog. It dismisses the dialog held by the config
 * activity, when set, then runs a new TravelTestTask.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainPairTestConfirmClick extends DelayedClickListener {
    final CurtainPairCallback callback;

    CurtainPairTestConfirmClick(CurtainPairCallback curtainPairCallback) {
        this.callback = curtainPairCallback;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.callback.activity.dialog != null) {
            this.callback.activity.dialog.dismiss();
        }
        // The task is an inner class of the activity, so it is created through the activity
        // instance with no parameters.
        this.callback.activity.new TravelTestTask().execute(new Void[0]);
    }
}
