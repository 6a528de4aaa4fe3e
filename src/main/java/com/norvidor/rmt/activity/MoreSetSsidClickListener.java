/*
 * Opens the Wi-Fi network list from the settings screen, handing it the access point info stored
 * last by MoreSetApInfoCallback.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetSsidClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetSsidClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, M1SSIDListActivity.class);
        intent.putExtra("INTENT_ACTION", activity.apInfoResult);
        activity.startActivity(intent);
        // The roll_up and roll transition must come right after startActivity to apply to this
        // launch.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
