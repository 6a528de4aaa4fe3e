package com.norvidor.rmt.activity;

import java.util.Date;

import com.norvidor.rmt.common.AppHelper;

final class WeekRefreshTask implements Runnable {
    final Sp2EnergyWeekActivity activity;

    WeekRefreshTask(Sp2EnergyWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The current week is loaded through QueryWeekTask; any other week goes through
        // queryWeekEnergy.
        if (activity.currentWeek == AppHelper.getWeekOfYear(new Date())) {
            activity.new QueryWeekTask().execute(activity.currentWeek);
        } else {
            Sp2EnergyWeekActivity.queryWeekEnergy(activity, activity.currentWeek);
        }
    }
}
