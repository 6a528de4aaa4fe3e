/*
 * Opens SelectRmMenuActivity for the sub-device tapped in the list. It carries over the parent
 * device and the activity's editButtonEnabled, addTimerMode and fromEairMode flags, so the menu
 * screen starts in the same mode.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class SubRmItemClickListener implements AdapterView.OnItemClickListener {

    final SelectSubRmListActivity activity;

    SubRmItemClickListener(
            final SelectSubRmListActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> pParent, final View pView,
            final int pPosition, final long pId) {
        final Intent intent = new Intent();
        // pPosition indexes subDevices directly, so that list must follow the same order as the
        // rows on screen. The cast lets putExtra store the element as Serializable.
        intent.putExtra("INTENT_SUB_RM",
                (Serializable) this.activity.subDevices.get(pPosition));
        intent.putExtra("INTENT_DEVICE",
                this.activity.device);
        intent.putExtra("INTENT_EDIT_BUTTON",
                this.activity.editButtonEnabled);
        intent.putExtra("INTENT_ADD_TIMER",
                this.activity.addTimerMode);
        intent.putExtra("INTENT_FROM_EAIR",
                this.activity.fromEairMode);
        intent.setClass(this.activity, SelectRmMenuActivity.class);
        this.activity.startActivity(intent);
        // Passing 0 for both animations switches screens without a transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
