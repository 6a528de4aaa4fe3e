/*
 * Opens PlcSuperviseActivity from the home activity on a tap, using an explicit intent that
 * carries no extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperviseClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    SuperviseClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        final Intent intent = new Intent(activity, PlcSuperviseActivity.class);
        activity.startActivity(intent);
    }
}
