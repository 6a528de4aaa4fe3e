/*
 * Opens the QtFm category screen as the source picker for the bound device. It goes through
 * M1BindSoureListActivity.startSourceActivity, the launcher that takes the target class.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BindSourceQtFmClickListener extends DelayedClickListener {
    final M1BindSoureListActivity activity;

    BindSourceQtFmClickListener(M1BindSoureListActivity bindSourceListActivity) {
        activity = bindSourceListActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        M1BindSoureListActivity.startSourceActivity(activity, QtFmCategoryActivity.class);
    }
}
