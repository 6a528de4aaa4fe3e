/*
 * Finishes SuperAppAirActivity when the attached view is tapped. The click arrives through
 * DelayedClickListener's doOnClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAppAirFinishClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirFinishClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        activity.finish();
    }
}
