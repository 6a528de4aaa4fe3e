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
        // A null result keeps the old list but still refreshes the views.
        if (result != null) {
            this.activity.alarms.clear();
            // Each entry reads "enable-HH:MM-weeks-url", optionally followed by "-mode". "NONE"
            // marks an empty slot and is skipped.
            for (String str : result.getMap()) {
                if (!"NONE".equals(str)) {
                    M1AlarmInfo alarmInfo = new M1AlarmInfo();
                    String[] arr = str.split("-");
                    alarmInfo.setEnable(Integer.parseInt(arr[0]));
                    String[] times = arr[1].split(":");
                    alarmInfo.setHour(Integer.parseInt(times[0]));
                    alarmInfo.setMin(Integer.parseInt(times[1]));
                    // weeks is hex: bits 0–6 are the days and bit 7 is recycle. "83" is 0x83, so
                    // days 0 and 1 are on and recycle is 1.
                    int weeks = Integer.parseInt(arr[2], 16);
                    int[] weekInt = new int[7];
                    for (int i = 0; i < weekInt.length; i++) {
                        if (((weeks >> i) & 1) == 1) {
                            weekInt[i] = 1;
                        }
                    }
                    alarmInfo.setWeeks(weekInt);
                    alarmInfo.setRecycle((weeks >> 7) & 1);
                    alarmInfo.setUrl(arr[3]);
                    // mode is optional and parsed only when a fifth field exists.
                    if (arr.length > 4) {
                        alarmInfo.setMode(Integer.parseInt(arr[4]));
                    }
                    this.activity.alarms.add(alarmInfo);
                }
            }
        }
        M1AlarmListActivity.refreshHintView(this.activity);
        this.activity.alarmAdapter.notifyDataSetChanged();
    }
}
