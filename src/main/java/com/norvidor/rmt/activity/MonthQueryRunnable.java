package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;

final class MonthQueryRunnable implements Runnable {
    final SpMiniPlusEnergyMonthActivity activity;
    
    MonthQueryRunnable(SpMiniPlusEnergyMonthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // The current month uses one of two task types, chosen by whether the device type is
        // 10038. Any other month goes through queryMonthEnergy.
        if (activity.monthCount == AppHelper.getCurrentMonth()) {
            if (activity.device.getDeviceType() == DeviceType.SP_MINI_PLUS)
                activity.new LoadMonthEnergyTask().execute(new Integer[] {
                    Integer.valueOf(activity.monthCount)
                });
            else
                activity.new LoadMonthEnergyFiveMinTask().execute(new Integer[] {
                    Integer.valueOf(activity.monthCount)
                });
        } else {
            SpMiniPlusEnergyMonthActivity.queryMonthEnergy(activity, activity.monthCount);
        }
    }
}
