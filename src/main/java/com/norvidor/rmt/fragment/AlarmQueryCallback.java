/*
 * Turns an alarm query result into alarm entries on the list fragment, then redraws its adapter.
 * Each string other than "NONE" is split into its fields, parsed into an M1AlarmInfo and appended
 * to the fragment's alarms list. The adapter is notified after the loop, even when the result is
 * null.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class AlarmQueryCallback implements JSONScoketAccessor.ResultCallback
{
    M1AlarmListFragment         fragment;
    
    AlarmQueryCallback(M1AlarmListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public <T> void onResult(T result)
    {
        // The cast is unchecked, so a result of any other type throws ClassCastException here.
        M1QueryAlarmResult queryResult = (M1QueryAlarmResult)result;
        if (queryResult != null)
        {
            // Each entry reads enable-hour:min-weekmask(hex)-url; bit 0x80 of the mask is the repeat flag.
            for (String alarmString : queryResult.getMap())
            {
                if (!"NONE".equals(alarmString))
                {
                    M1AlarmInfo info = new M1AlarmInfo();
                    // A string with fewer than four fields, or with non-numeric parts, throws here
                    // or at the parses below, and nothing catches it.
                    String[] fieldStrings = alarmString.split("-");
                    int enable = Integer.parseInt(fieldStrings[0]);
                    info.setEnable(enable);
                    String[] timeStrings = fieldStrings[1].split(":");
                    int hour = Integer.parseInt(timeStrings[0]);
                    info.setHour(hour);
                    int minute = Integer.parseInt(timeStrings[1]);
                    info.setMin(minute);
                    int weekMask = Integer.parseInt(fieldStrings[2], 16);
                    // Each day slot keeps the masked bit value, not 0 or 1. For example, mask 0x45
                    // gives {1, 0, 4, 0, 0, 0, 64}, so a nonzero value means the day is set.
                    int[] weeks = new int[]{ weekMask&0x01, weekMask&0x02, weekMask&0x04, weekMask&0x08, weekMask&0x10, weekMask&0x20, weekMask&0x40 };
                    info.setWeeks(weeks);
                    // The repeat flag is likewise stored as 0x80 or 0, not as 1 or 0.
                    info.setRecycle(weekMask&0x80);
                    info.setUrl(fieldStrings[3]);
                    this.fragment.alarms.add(info);
                }
            }
        }
        this.fragment.alarmAdapter.notifyDataSetChanged();
    }
}
