package com.norvidor.rmt.activity;

final class YearQueryRunnable implements Runnable {
    YearQueryRunnable(SpMiniPlusEnergyYearActivity spminiplusenergyyearactivity) {
        activity = spminiplusenergyyearactivity;
    }
    
    @Override
    public final void run() {
        // lastQueryIndex holds a year here. The current year uses a task chosen by whether the
        // device type is 10038; other years go through queryYear.
        if (activity.lastQueryIndex == activity.currentYear) {
            if (activity.device.getDeviceType() == 10038)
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
