/*
 * Makes the home screen's overflow layout visible; the scan, setting and menu clicks hide it
 * again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomeMenuShowClick extends DelayedClickListener {

    final S1HomeActivity activity;

    HomeMenuShowClick(S1HomeActivity s1HomeActivity) {
        activity = s1HomeActivity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.s1MoreLayout.setVisibility(View.VISIBLE);
    }
}
