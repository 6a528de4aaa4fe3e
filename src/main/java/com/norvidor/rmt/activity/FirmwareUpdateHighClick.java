package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the firmware update screen. It opens FirmwareHighUpdateActivity with an
 * explicit intent and no extras, and leaves the current screen running beneath it.
 */
final class FirmwareUpdateHighClick extends DelayedClickListener {
    final FirmwareUpdateActivity activity;

    FirmwareUpdateHighClick(FirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, FirmwareHighUpdateActivity.class);
        activity.startActivity(intent);
    }
}
