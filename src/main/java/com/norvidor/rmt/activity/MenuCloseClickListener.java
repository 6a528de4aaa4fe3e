/*
 * Hides the more menu, then calls onGestureClick on the activity currently hosted by the menu
 * activity's local activity manager, if there is one.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuCloseClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuCloseClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.moreLayout.setVisibility(View.GONE);
        // The cast throws ClassCastException if the hosted activity is not a BaseActivity; a null
        // one is skipped.
        BaseActivity middle = (BaseActivity) activity.getLocalActivityManager().getCurrentActivity();
        if (middle != null) {
            middle.onGestureClick();
        }
    }
}
