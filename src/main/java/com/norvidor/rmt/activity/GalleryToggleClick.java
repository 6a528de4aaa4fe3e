package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class GalleryToggleClick extends DelayedClickListener {
    final GalleryActivity activity;

    GalleryToggleClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // 0 and 8 are View.VISIBLE and View.GONE. Opening the panel also refreshes the mode buttons,
        // but closing it does not.
        if (this.activity.moreLayout.getVisibility() == 0) {
            activity.moreLayout.setVisibility(8);
            return;
        } else {
            activity.moreLayout.setVisibility(0);
            GalleryActivity.refreshModeButtons(activity);
            return;
        }
    }
}
