/*
 * Opens PlcTimeWeekSelectActivity for a result with request code 100 and passes the selected days
 * as an int array in the WEEK extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

import java.util.Arrays;

final class WeekClickListener extends DelayedClickListener {
    final PlcMacTimeSetActivity activity;

    WeekClickListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        final Intent intent = new Intent(activity, PlcTimeWeekSelectActivity.class);

        // When everyday is 1, all seven entries are set to 1 whatever the stored week bits hold;
        // otherwise parseWeekBits decodes getWeek().
        if (activity.missionParam.getEveryday() == 1) {
            int[] weeks = new int[7];
            Arrays.fill(weeks, 1);
            intent.putExtra("WEEK", weeks);
        } else {
            intent.putExtra("WEEK", PlcMacTimeSetActivity.parseWeekBits(activity.missionParam.getWeek()));
        }
        activity.startActivityForResult(intent, 100);
    }
}
