package com.norvidor.rmt.activity;

final class YearRefreshTask implements Runnable {
    final Sp2EnergyYearActivity activity;

    YearRefreshTask(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The current year is loaded through EnergyQueryTask; any other year goes through
        // queryYearEnergy.
        if (activity.currentIndex == activity.currentYear) {
            activity.new EnergyQueryTask().execute(activity.currentIndex);
        } else {
            Sp2EnergyYearActivity.queryYearEnergy(activity, activity.currentIndex);
        }
    }
}
