/*
 * Opens the SSID editor to add a network and passes the current AP info, unless three networks
 * already exist.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class SsidAddClickListener extends DelayedClickListener {
    final M1SSIDListActivity activity;

    SsidAddClickListener(M1SSIDListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // With three or more entries a toast is shown instead; two entries still allow a third to
        // be added.
        if (activity.ssidList.size() >= 3) {
            AppHelper.showToastRes(activity, R.string.max_three_ssid);
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_LIST", activity.apInfoResult);
            intent.setClass(activity, M1SSIDEditActivity.class);
            // Request code 1 is also used by the edit path, so the list screen receives both kinds
            // of result under the same code.
            activity.startActivityForResult(intent, 1);
        }
    }
}
