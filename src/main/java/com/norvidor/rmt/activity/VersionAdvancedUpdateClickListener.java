/*
 * Opens the advanced update screen from the version screen. It passes no extras and uses plain
 * startActivity, so no result comes back.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VersionAdvancedUpdateClickListener extends DelayedClickListener {
    final M1VersionActivity activity;

    VersionAdvancedUpdateClickListener(M1VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, M1AdvancedUpdateActivity.class);
        activity.startActivity(intent);
    }
}
