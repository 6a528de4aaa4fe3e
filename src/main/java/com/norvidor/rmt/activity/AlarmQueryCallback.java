/*
 * Turns an alarm query result into the activity's alarm list. Each string other than NONE is split
 * into an enable flag, an hour:minute time, a hex bit mask and a url with an optional trailing
 * mode. The hint view and adapter are then refreshed. On a null result the list is kept, but the
 * views are still refreshed.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class AlarmQueryCallback implements JSONScoketAccessor.ResultCallback {
    final M1AlarmListActivity activity;

    AlarmQueryCallback(M1AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final <T> void onResult(T obj) {
        M1QueryAlarmResult result = (M1QueryAlarmResult) obj;
        if (result != null) {
            // The list is rebuilt from scratch, so entries missing from the reply disappear.
            this.activity.alarms.clear();
            for (String str : result.getMap()) {
                if (!"NONE".equals(str)) {
                    M1AlarmInfo alarmInfo = new M1AlarmInfo();
                    // The limit of 4 keeps any further hyphens inside the last part. For example,
                    // 1-07:30-83-a-b-2 gives 1, 07:30, 83 and a-b-2.
                    String[] arr = str.split("-", 4);
                    alarmInfo.setEnable(Integer.parseInt(arr[0]));
                    String[] times = arr[1].split(":");
                    alarmInfo.setHour(Integer.parseInt(times[0]));
                    alarmInfo.setMin(Integer.parseInt(times[1]));
                    // The mask is hex. Bits 0 to 6 mark the week days and bit 7 the recycle flag.
                    // For example, 83 hex is 131, binary 10000011, so days 0 and 1 are set and
                    // recycle is 1.
                    int weeks = Integer.parseInt(arr[2], 16);
                    int[] weekInt = new int[7];
                    for (int i = 0; i < weekInt.length; i++) {
                        if (((weeks >> i) & 1) == 1) {
                            weekInt[i] = 1;
                        }
                    }
                    alarmInfo.setWeeks(weekInt);
                    alarmInfo.setRecycle((weeks >> 7) & 1);
                    // The url may itself contain hyphens. mode is optional and is taken from the
                    // text after the last hyphen only when that text is a number.
                    String url = arr[3];
                    // For a-b-2 the mode is 2 and the url is a-b. For a-b-c, parsing c fails and
                    // the url stays a-b-c.
                    int dash = url.lastIndexOf('-');
                    if (dash >= 0) {
                        try {
                            alarmInfo.setMode(Integer.parseInt(url.substring(dash + 1)));
                            url = url.substring(0, dash);
                        } catch (NumberFormatException e) {
                            // Not a mode; the hyphen is part of the url.
                        }
                    }
                    alarmInfo.setUrl(url);
                    this.activity.alarms.add(alarmInfo);
                }
            }
        }
        // Runs for every result, null included.
        M1AlarmListActivity.refreshHintView(this.activity);
        this.activity.alarmAdapter.notifyDataSetChanged();
    }
}
