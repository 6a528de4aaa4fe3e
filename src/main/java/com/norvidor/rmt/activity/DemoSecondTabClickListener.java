/*
 * Moves the demo screen's content pager to page index 1 on a click, the counterpart of the
 * first-tab listener that selects index 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DemoSecondTabClickListener extends DelayedClickListener {

    final DemoActivity activity;

    DemoSecondTabClickListener(final DemoActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.contentPager.setCurrentItem(1);
    }
}
