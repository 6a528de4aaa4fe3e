/*
 * Closes the demo screen when clicked, through the doOnClick hook of DelayedClickListener; it
 * holds nothing but the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DemoCloseClickListener extends DelayedClickListener {

    final DemoActivity activity;

    DemoCloseClickListener(final DemoActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.finish();
    }
}
