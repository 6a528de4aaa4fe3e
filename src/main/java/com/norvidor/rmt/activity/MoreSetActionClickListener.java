/*
 * Routes a tap on a control in the device settings screen to the static
 * M1MoreSetActivity.toggleShortcut, passing the screen as its only argument.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetActionClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetActionClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // All the work is in M1MoreSetActivity.toggleShortcut.
        M1MoreSetActivity.toggleShortcut(activity);
    }
}
