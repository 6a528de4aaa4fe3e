/*
 * Deletes the SSID at the long-pressed position once the user confirms, through the list
 * activity's static deleteNetworkInfo helper.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SsidDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final SsidItemLongClickListener owner;
    final int position;

    SsidDeleteConfirmListener(SsidItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(int index) {
        // Only button 0 deletes; any other index does nothing here.
        if (index == 0) {
            M1SSIDListActivity.deleteNetworkInfo(owner.activity, position);
        }
    }
}
