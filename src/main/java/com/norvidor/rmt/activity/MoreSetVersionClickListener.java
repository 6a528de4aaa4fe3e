/*
 * Opens the version screen from settings through M1MoreSetActivity.startActivityWithAnim, the same
 * launcher the device edit entry uses.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetVersionClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetVersionClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        M1MoreSetActivity.startActivityWithAnim(activity, M1VersionActivity.class);
    }
}
