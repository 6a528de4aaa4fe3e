package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;

final class YearQueryRunnable implements Runnable {
    YearQueryRunnable(SpMiniPlusEnergyYearActivity spminiplusenergyyearactivity) {
        activity = spminiplusenergyyearactivity;
    }
    
    @Override
    public final void run() {
        // lastQueryIndex holds a year here. The current year uses a task chosen by whether the
        // device type is SP_MINI_PLUS; other years go through queryYear.
        if (activity.lastQueryIndex == activity.currentYear) {
            if (activity.device.getDeviceType() == DeviceType.SP_MINI_PLUS)
                activity.new MiniPlusEnergyLoadTask().execute(new Integer[] {
                    Integer.valueOf(activity.lastQueryIndex)
                });
            else
                activity.new EnergyLoadTask().execute(new Integer[] {
                    Integer.valueOf(activity.lastQueryIndex)
                });
        } else {
            activity.queryYearEnergy(activity.lastQueryIndex);
        }
    }
    
    final SpMiniPlusEnergyYearActivity activity;
}
