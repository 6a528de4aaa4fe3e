package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the second help tab. It moves the pager to page 1, and the page-change listener
 * then updates the tab labels.
 */
final class HelpTabSecondClick extends DelayedClickListener {
    final HelpActivity activity;

    HelpTabSecondClick(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
    	activity.viewPager.setCurrentItem(1);
    }
}
