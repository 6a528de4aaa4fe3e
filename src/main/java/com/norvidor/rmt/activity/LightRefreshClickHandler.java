package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Discards local edits by reloading the light state from the activity.
 */
final class LightRefreshClickHandler extends DelayedClickListener {

    final SelectSmartLightActivity activity;

    LightRefreshClickHandler(final SelectSmartLightActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        this.activity.reloadLightInfo();
    }
}
