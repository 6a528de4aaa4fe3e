/*
 * Handles demo-screen clicks with an empty doOnClick, so a click has no effect beyond what
 * DelayedClickListener itself does.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DemoPlaceholderClickListener extends DelayedClickListener {

    final DemoActivity activity;

    DemoPlaceholderClickListener(final DemoActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
    }
}
