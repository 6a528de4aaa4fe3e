/*
 * Opens the curtain advanced-settings screen on click, with no extras and without finishing the
 * control screen, so back returns to it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainAdvancedClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainAdvancedClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
        Intent intent = new Intent(activity, RmCurtainAdvancedSetActivity.class);
        activity.startActivity(intent);
    }
}
