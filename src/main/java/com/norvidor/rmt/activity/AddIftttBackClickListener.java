package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddIftttBackClickListener extends DelayedClickListener {
    final A1AddIFTTTActivity activity;

    AddIftttBackClickListener(A1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Save checks the rule and sends it to the device.
        A1AddIFTTTActivity.saveIfttt(this.activity);
    }
}
