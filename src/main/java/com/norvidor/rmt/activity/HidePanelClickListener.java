/*
 * Hides the sound screen's customMoreLayout on tap; ShowPanelClickListener makes the same layout
 * visible again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HidePanelClickListener extends DelayedClickListener {
    final RmSoundActivity activity;

    HidePanelClickListener(RmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.customMoreLayout.setVisibility(View.GONE);
    }
}
