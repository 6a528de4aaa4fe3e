/*
 * Close handler for a title-bar screen. It finishes the activity and then sets the exit
 * transition.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HomeTitleCloseClick extends DelayedClickListener {
    final HomeTitleFragmentActivity activity;

    HomeTitleCloseClick(HomeTitleFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.finish();
        // Called right after finish so it applies to this exit. 0 means no enter animation for the
        // screen beneath, and roll_down plays on the closing screen.
        activity.overridePendingTransition(0,R.anim.roll_down);
    }
}
