package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * The save button: asks for the order name through the activity's save dialog.
 */
final class LightRefreshClickHandler extends DelayedClickListener {

    final SelectSmartLightActivity activity;

    LightRefreshClickHandler(final SelectSmartLightActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        SelectSmartLightActivity.showSaveDialog(this.activity);
    }
}
