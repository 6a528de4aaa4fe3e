package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the first help tab. It moves the pager to page 0, and HelpPageChangeListener
 * then updates the tab labels.
 */
final class HelpTabFirstClick extends DelayedClickListener {
    final HelpActivity activity;

    HelpTabFirstClick(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
    	activity.viewPager.setCurrentItem(0);
    }
}
