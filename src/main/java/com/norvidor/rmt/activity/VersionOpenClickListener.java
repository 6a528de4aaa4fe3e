/*
 * Opens the PLC version screen with an explicit Intent on each click from the common settings
 * activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VersionOpenClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    VersionOpenClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, PlcVersionActivity.class);
        this.activity.startActivity(intent);
    }
}
