/*
 * Ties a control on the bind source screen to the Baidu authorization step. The activity reference
 * kept at construction is the only input the call receives.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BindSourceRefreshClickListener extends DelayedClickListener {
    final M1BindSoureListActivity activity;

    BindSourceRefreshClickListener(M1BindSoureListActivity bindSourceListActivity) {
        activity = bindSourceListActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Forwards to M1BindSoureListActivity.startBaiduAuth. This listener keeps no state of its
        // own.
        M1BindSoureListActivity.startBaiduAuth(activity);
    }
}
