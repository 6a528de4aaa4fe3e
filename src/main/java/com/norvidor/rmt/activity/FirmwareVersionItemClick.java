package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Item-click handler for the firmware version list. It opens FirmwareVersionInfoActivity with the
 * tapped entry of the activity's versions list under INTENT_ACTION.
 */
final class FirmwareVersionItemClick implements AdapterView.OnItemClickListener {
    final FirmwareUpdateActivity activity;

    FirmwareVersionItemClick(FirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, FirmwareVersionInfoActivity.class);
        // The list position indexes versions directly, so the adapter and the list must stay in
        // the same order. The cast throws ClassCastException if the entry is not Serializable.
        intent.putExtra("INTENT_ACTION", (Serializable) activity.versions.get(position));
        activity.startActivity(intent);
    }
}
