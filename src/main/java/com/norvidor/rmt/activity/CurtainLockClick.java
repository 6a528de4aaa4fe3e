/*
 * Click handler on the curtain control screen that sends "curtain_lock" with value 1.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainLockClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainLockClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainControlActivity.sendControl(this.activity, "curtain_lock", 1);
    }
}
