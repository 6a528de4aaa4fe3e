/*
 * Submits the QoS settings for the device shown in PlcUserWhiteDeviceDetailActivity. Input is
 * checked by the activity's static checkQosInput, and each accepted click creates a new
 * SubmitQosTask.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcUserWhiteDeviceSubmitClick
        extends DelayedClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceSubmitClick(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        // The task only starts when checkQosInput passes.
        if (PlcUserWhiteDeviceDetailActivity.checkQosInput(this.activity)) {
            this.activity.new SubmitQosTask().execute();
        }
    }
}
