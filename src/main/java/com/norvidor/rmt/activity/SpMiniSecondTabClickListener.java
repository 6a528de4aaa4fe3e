package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Shows pager page 1. Tab colours and icons are set by SpMiniPageChangeListener.
 */
final class SpMiniSecondTabClickListener extends DelayedClickListener {
    final SpMiniActivity activity;

    SpMiniSecondTabClickListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.viewPager.setCurrentItem(1);
    }
}
