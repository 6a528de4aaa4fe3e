/*
 * Shows the PLC runtime in the home screen's runtime text, filling the runtime_ format from the
 * label and value arrays.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class RuntimeTextRunnable implements Runnable {
    final PlcHomeActivity activity;
    final String[] labels;
    final String[] values;

    RuntimeTextRunnable(PlcHomeActivity activity, String[] labels, String[] values) {
        this.activity = activity;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final void run() {
        // It needs labels[0], values[0] and values[1]; shorter arrays throw
        // ArrayIndexOutOfBoundsException here.
        this.activity.mRuntimeText.setText(this.activity.getResources().getString(R.string.runtime_, new Object[]{this.labels[0], this.values[0], this.values[1]}));
    }
}
