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
        if (this.activity.moreLayout.getVisibility() == View.VISIBLE) {
            activity.moreLayout.setVisibility(View.GONE);
            return;
        } else {
            activity.moreLayout.setVisibility(View.VISIBLE);
            GalleryActivity.refreshModeButtons(activity);
            return;
        }
    }
}
