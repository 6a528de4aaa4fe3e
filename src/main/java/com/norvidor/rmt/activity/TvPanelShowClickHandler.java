/*
 * Shows the activity's numLayout on tap; TvPanelHideClickHandler sets it back to GONE.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TvPanelShowClickHandler extends DelayedClickListener {

    final SelectRmTvActivity activity;

    TvPanelShowClickHandler(final SelectRmTvActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View v) {
        this.activity.numLayout.setVisibility(View.VISIBLE);
    }
}
