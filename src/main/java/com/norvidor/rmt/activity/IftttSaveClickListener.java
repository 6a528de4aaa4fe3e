package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Save button handler. All saving is done by the activity's saveIfttt().
 */
final class IftttSaveClickListener extends DelayedClickListener {
    final IPCSetIFTTTActivity activity;

    IftttSaveClickListener(IPCSetIFTTTActivity iPCSetIFTTTActivity) {
        super();
        this.activity = iPCSetIFTTTActivity;
    }

    @Override
    public final void doOnClick(View v) {
        IPCSetIFTTTActivity.saveIfttt(this.activity);
    }

}
