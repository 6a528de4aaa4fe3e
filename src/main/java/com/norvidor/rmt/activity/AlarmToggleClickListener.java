/*
 * Flips one alarm's enabled flag from the alarm list, then asks the list activity to save the
 * whole list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.net.data.M1AlarmInfo;

import java.util.ArrayList;
import java.util.List;

final class AlarmToggleClickListener implements View.OnClickListener {
    final M1AlarmListActivity.AlarmAdapter adapter;
    final int position;
    final M1AlarmInfo info;

    AlarmToggleClickListener(M1AlarmListActivity.AlarmAdapter alarmAdapter, int position, M1AlarmInfo alarmInfo) {
        adapter = alarmAdapter;
        this.position = position;
        info = alarmInfo;
    }

    @Override
    public final void onClick(View view)
    {
        // A new list is built from alarms before saving. The flag is read from info but written to
        // the element at position: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
        List list = new ArrayList();
        list.addAll(adapter.activity.alarms);
        ((M1AlarmInfo)list.get(position)).setEnable(info.getEnable() != 1 ? 1 : 0);
        adapter.activity.saveAlarms(list);
    }
}
