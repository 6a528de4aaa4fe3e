/*
 * Click handler for the first mode button in the gallery. It switches the gallery mode to the
 * number stored in that button's tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class GalleryTagClickOne extends DelayedClickListener {
    final GalleryActivity activity;

    GalleryTagClickOne(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The tag goes through String.valueOf and parseInt. A null or non-numeric tag throws
        // NumberFormatException.
        activity.mode = Integer.parseInt(String.valueOf(activity.firstButton.getTag()));
        // Runs after mode is assigned, so the refresh sees the new mode.
        GalleryActivity.refreshModeButtons(activity);
        activity.moreLayout.setVisibility(View.GONE);
        // Redraws the grid for the new mode, after the more panel is hidden.
        activity.adapter.notifyDataSetChanged();
    }
}
