/*
 * Opens RmMenuActivity for the tapped template and passes the sub-device at that position as the
 * INTENT_SUB_RM extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class TempItemClickListener implements AdapterView.OnItemClickListener {
    final RmTempListActivity activity;

    TempItemClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        final Intent intent = new Intent();
        // position indexes subDevices directly, so that list must be in the adapter's order, and
        // each element must be Serializable for the cast.
        intent.putExtra("INTENT_SUB_RM", (Serializable) activity.subDevices
                .get(position));
        intent.setClass(activity, RmMenuActivity.class);
        activity.startActivity(intent);
    }
}
