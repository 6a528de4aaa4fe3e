/*
 * Opens the firmware update screen with the roll-up transition on each click from the A1 settings
 * activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class FirmwareOpenClickListener extends DelayedClickListener {
    final A1SetActivity activity;

    FirmwareOpenClickListener(A1SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FirmwareUpdateActivity.class);
        this.activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this
        // transition; called earlier, it would not affect it.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
