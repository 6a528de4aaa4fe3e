/*
 * Opens PlcWifiTimeSetActivity to edit the timer at the tapped row, passing both the static
 * timerList and the chosen PLCMacTimerInfo as extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.plc.data.PLCMacTimerInfo;

final class PlcWifiTimeMissionItemClick
        implements AdapterView.OnItemClickListener {

    final PlcWifiTimeMissionActivity activity;

    PlcWifiTimeMissionItemClick(final PlcWifiTimeMissionActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
                                  View           view,
                                  int            position,
                                  long           id) {

        // position is the row position, so timerList must be in the same order as the list adapter.
        PLCMacTimerInfo timerInfo = PlcWifiTimeMissionActivity.timerList.get(position);

        // modify timer
        Intent intent = new Intent(this.activity, PlcWifiTimeSetActivity.class);
        intent.putParcelableArrayListExtra("TIMER_LIST", PlcWifiTimeMissionActivity.timerList);
        // Unlike PlcWifiTimeMissionAddClick, which sends only TIMER_LIST, this also sends the
        // chosen timer under TIMER.
        intent.putExtra("TIMER", timerInfo);
        this.activity.startActivity(intent);
    }
}
