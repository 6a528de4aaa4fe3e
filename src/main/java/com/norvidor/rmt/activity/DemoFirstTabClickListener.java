/*
 * Moves the demo screen's content pager to page index 0 on a click; index 1 is chosen by
 * DemoSecondTabClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DemoFirstTabClickListener extends DelayedClickListener {

    final DemoActivity activity;

    DemoFirstTabClickListener(final DemoActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.contentPager.setCurrentItem(0);
    }
}
