package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the help screen that finishes the help activity.
 */
final class HelpFinishClick extends DelayedClickListener {
    final HelpActivity activity;

    HelpFinishClick(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.finish();
    }
}
