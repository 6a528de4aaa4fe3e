/*
 * Opens the SD card browser for choosing a bound source, or shows a warning instead when the
 * device's SD status blocks it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class BindSourceSdClickListener extends DelayedClickListener {
    final M1BindSoureListActivity activity;

    BindSourceSdClickListener(M1BindSoureListActivity bindSourceListActivity) {
        activity = bindSourceListActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // An sd value of exactly 1 shows the missing card warning. Every other value, 0 included,
        // opens the browser.
        if(activity.deviceInfo.getSd() == 1) {
            AppHelper.showToastRes(activity, R.string.warn_sdcard_miss);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, M1SDSoureListActivity.class);
            // The browser receives the screen's sourceKey and starts at the path label "sd root".
            intent.putExtra("INTENT_ACTION", activity.sourceKey);
            intent.putExtra("INTENT_POSITION", "sd root");
            activity.startActivity(intent);
        }
    }
}
