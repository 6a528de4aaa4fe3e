/*
 * Hides the activity's numLayout on tap. GONE also releases the space it took in the layout.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TvPanelHideClickHandler extends DelayedClickListener {

    final SelectRmTvActivity activity;

    TvPanelHideClickHandler(final SelectRmTvActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View v) {
        this.activity.numLayout.setVisibility(View.GONE);
    }
}
