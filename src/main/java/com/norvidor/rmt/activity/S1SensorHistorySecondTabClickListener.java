/*
 * Switches the sensor history pager to its second page (index 1) when clicked; the first-tab
 * listener selects index 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorHistorySecondTabClickListener extends DelayedClickListener {
    final S1SingleSensorHistoryActivity activity;

    S1SensorHistorySecondTabClickListener(S1SingleSensorHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.historyPager.setCurrentItem(1);
    }

}
