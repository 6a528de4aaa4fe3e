/*
 * Hides the more panel and forwards a gesture click to the BaseActivity currently running inside
 * the menu activity's local activity manager.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuGestureClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuGestureClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.moreLayout.setVisibility(View.GONE);
        // A hosted activity of another type would throw ClassCastException on the cast; a null
        // current activity is skipped.
        BaseActivity middle = (BaseActivity) activity.getLocalActivityManager().getCurrentActivity();
        if (middle != null) {
            middle.onGestureClick();
        }
    }
}
