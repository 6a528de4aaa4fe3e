/*
 * Moves the activity's view pager to page 0 when the first tab is tapped; no other state is
 * touched.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SpMiniFirstTabClickListener extends DelayedClickListener {
    final SpMiniActivity activity;

    SpMiniFirstTabClickListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
