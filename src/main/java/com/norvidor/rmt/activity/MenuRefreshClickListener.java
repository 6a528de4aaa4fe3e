package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuRefreshClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuRefreshClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Creates the shortcut and also closes the more menu so it does not stay open.
        RmMenuActivity.createShortcut(activity);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
