/*
 * Click handler for the second mode button in the gallery. It parses that button's tag as the new
 * mode, refreshes the mode buttons, hides the more panel and redraws the grid.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class GalleryTagClickTwo extends DelayedClickListener {
    final GalleryActivity activity;

    GalleryTagClickTwo(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // A tag that is not a number throws NumberFormatException.
        activity.mode = Integer.parseInt(String.valueOf(activity.secondButton.getTag()));
        GalleryActivity.refreshModeButtons(activity);
        activity.moreLayout.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }
}
