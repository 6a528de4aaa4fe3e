/*
 * Item-click handler that opens M1AlarmSetActivity to edit the tapped alarm. It sends the whole
 * alarm list, the tapped position as INTENT_TYPE and the tapped alarm itself as INTENT_ACTION.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final M1AlarmListActivity activity;

    AlarmItemClickListener(M1AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("INTENT_LIST", (ArrayList) this.activity.alarms);
        intent.putExtra("INTENT_TYPE", position);
        // The position indexes activity.alarms directly, so the adapter's rows must follow that
        // list's order.
        intent.putExtra("INTENT_ACTION", (Parcelable) this.activity.alarms.get(position));
        intent.setClass(this.activity, M1AlarmSetActivity.class);
        this.activity.startActivity(intent);
    }
}
