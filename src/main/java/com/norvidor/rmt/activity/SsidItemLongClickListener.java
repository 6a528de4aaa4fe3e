/*
 * A long press on an SSID entry offers deletion through a confirmation dialog, but only for
 * entries whose connection status is 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class SsidItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final M1SSIDListActivity activity;

    SsidItemLongClickListener(M1SSIDListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries with any other status get no dialog.
        if (activity.ssidList.get(position).getConstatus() == 0) {
            AlertDialogs.showMessageRes(
                    activity,
                    R.string.delete_hint,
                    new SsidDeleteConfirmListener(this, position)
            );
        }
        // Returning true consumes the press either way, so no normal item click follows.
        return true;
    }
}
