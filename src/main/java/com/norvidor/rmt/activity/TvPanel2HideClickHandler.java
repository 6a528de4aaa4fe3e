/*
 * Hides the activity's customMoreLayout on tap. GONE also releases the space it took in the
 * layout.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TvPanel2HideClickHandler extends DelayedClickListener {

    final SelectRmTvActivity activity;

    TvPanel2HideClickHandler(final SelectRmTvActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View v) {
        this.activity.customMoreLayout.setVisibility(View.GONE);
    }
}
