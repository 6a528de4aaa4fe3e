package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;

import java.util.Date;

final class WeekQueryRunnable implements Runnable {
    final SpMiniPlusEnergyWeekActivity activity;
    
    WeekQueryRunnable(SpMiniPlusEnergyWeekActivity spminiplusenergyweekactivity) {
        activity = spminiplusenergyweekactivity;
    }
    
    @Override
    public final void run() {
        Date date = new Date();
        // Compares with the week of year for today's date. The current week uses a task chosen by
        // whether the device type is SP_MINI_PLUS; other weeks go through queryWeek.
        if (activity.currentWeek == AppHelper.getWeekOfYear(date)) {
            if (activity.device.getDeviceType() == DeviceType.SP_MINI_PLUS)
                activity.new MiniPlusEnergyQueryTask().execute(new Integer[] {
                    Integer.valueOf(activity.currentWeek)
                });
            else
                activity.new Sp2EnergyQueryTask().execute(new Integer[] {
                    Integer.valueOf(activity.currentWeek)
                });
        } else {
            SpMiniPlusEnergyWeekActivity.queryWeekEnergy(activity, activity.currentWeek);
        }
    }
}
