/*
 * Opens AddRMTempActivity from the template list, then hides the list's more menu so it is closed
 * when the user returns.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OpenAddTempClickListener extends DelayedClickListener {
    final RmTempListActivity activity;

    OpenAddTempClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent aTemp = new Intent();
        aTemp.setClass(activity, AddRMTempActivity.class);
        activity.startActivity(aTemp);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
