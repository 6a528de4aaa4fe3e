/*
 * Shows the sound screen's customMoreLayout on tap; HidePanelClickListener hides it again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ShowPanelClickListener extends DelayedClickListener {
    final RmSoundActivity activity;

    ShowPanelClickListener(RmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.customMoreLayout.setVisibility(View.VISIBLE);
    }
}
