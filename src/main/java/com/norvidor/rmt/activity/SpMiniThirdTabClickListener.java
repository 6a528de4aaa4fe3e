package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Shows pager page 2. Unlike SpMiniHistoryTabClickListener, it has no login check.
 */
final class SpMiniThirdTabClickListener extends DelayedClickListener {
    final SpMiniActivity activity;

    SpMiniThirdTabClickListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.viewPager.setCurrentItem(2);
    }
}
