/*
 * Opens the weekday picker under request code 100. It passes a seven-slot WEEK array built from
 * the mission's settings, so the picker starts with the current days marked.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.Arrays;

final class PlcWifiWeekSelectClickListener extends DelayedClickListener
{
    final PlcWifiTimeSetActivity activity;


    PlcWifiWeekSelectClickListener(PlcWifiTimeSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        Intent intent = new Intent(activity, PlcTimeWeekSelectActivity.class);
        // An everyday value of 1 overrides the stored week string, and all seven days are sent as
        // 1.
        if (activity.missionParam.getEveryday() == 1)
        {
            int ai[] = new int[7];
            Arrays.fill(ai, 1);
            intent.putExtra("WEEK", ai);
        } else
        {
            // Otherwise the mission's week string is turned into the array by parseWeekDays.
            intent.putExtra("WEEK", PlcWifiTimeSetActivity.parseWeekDays(activity.missionParam.getWeek()));
        }
        // The picker's answer returns to this activity tagged with request code 100.
        activity.startActivityForResult(intent, 100);
    }
}
