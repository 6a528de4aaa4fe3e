/*
 * Switches the sensor history pager to its first page (index 0) when clicked; the pager's
 * page-change handling does any restyling or querying.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorHistoryFirstTabClickListener extends DelayedClickListener {
    final S1SingleSensorHistoryActivity activity;

    S1SensorHistoryFirstTabClickListener(S1SingleSensorHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.historyPager.setCurrentItem(0);
    }

}
