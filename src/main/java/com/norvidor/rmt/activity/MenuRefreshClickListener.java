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
        // Reloads the screen and also closes the more menu so it does not stay open.
        RmMenuActivity.refreshActivity(activity);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
