/*
 * Shows the activity's customMoreLayout on tap; TvPanel2HideClickHandler sets it back to GONE.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TvPanel2ShowClickHandler extends DelayedClickListener {

    final SelectRmTvActivity activity;

    TvPanel2ShowClickHandler(final SelectRmTvActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View v) {
        this.activity.customMoreLayout.setVisibility(View.VISIBLE);
    }
}
