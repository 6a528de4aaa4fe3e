package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;

final class Sp2EnergyMonthRefreshRunnable implements Runnable {
	
	final Sp2EnergyMonthActivity	activity;

	Sp2EnergyMonthRefreshRunnable(Sp2EnergyMonthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		// The current month uses the QueryEnergyTask path, and any other month calls
		// queryMonthEnergy.
		if (activity.monthCount == AppHelper.getCurrentMonth()) {
			activity.new QueryEnergyTask()
					.execute(new Integer[] { activity.monthCount });
		}
		else {
			activity.queryMonthEnergy(activity.monthCount);
		}
	}
	
}
