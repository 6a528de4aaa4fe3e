/*
 * Sends a tapped button's number, parsed from its String tag (tag "12" gives 12), to
 * RmRCSActivity.onButtonClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ButtonTagClickListener extends DelayedClickListener {
    final RmRCSActivity activity;

    ButtonTagClickListener(RmRCSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmRCSActivity.onButtonClick(activity, Integer.parseInt((String) v.getTag()));
    }
}
