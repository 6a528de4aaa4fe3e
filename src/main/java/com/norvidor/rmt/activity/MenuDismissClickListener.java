/*
 * Closes the more menu of the menu activity and passes a gesture click to the embedded activity
 * that the local activity manager reports as current.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuDismissClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuDismissClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.moreLayout.setVisibility(View.GONE);
        // The cast requires the hosted activity to be a BaseActivity; when no activity is current
        // the call is skipped.
        BaseActivity middle = (BaseActivity) activity.getLocalActivityManager().getCurrentActivity();
        if (middle != null) {
            middle.onGestureClick();
        }
    }
}
