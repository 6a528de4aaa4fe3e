/*
 * Result handler for an alarm save. On a non-null reply with code 200, it replaces the activity's
 * alarm list with the list given at construction and refreshes the hint view and adapter.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.List;

final class AlarmSaveCallback implements JSONScoketAccessor.ResultCallback {
    final M1AlarmListActivity activity;
    final List list;

    AlarmSaveCallback(M1AlarmListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final <T> void onResult(T obj) {
        HttpBaseResult result = (HttpBaseResult) obj;
        // Any other reply, null included, leaves the old list and the views untouched.
        if (result != null && result.getCode() == 200) {
            this.activity.alarms = this.list;
            M1AlarmListActivity.refreshHintView(this.activity);
            this.activity.alarmAdapter.notifyDataSetChanged();
        }
    }
}
