package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.plc.data.PLCMacTimerInfo;

final class TimerItemClickListener4 implements AdapterView.OnItemClickListener {
    final PlcMacTimeMissionActivity activity;

    TimerItemClickListener4(PlcMacTimeMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The adapter position is used directly as a timerList index, so the adapter
        // must list timerList in the same order.
        final PLCMacTimerInfo timer = PlcMacTimeMissionActivity.timerList.get(position);
        final Intent intent = new Intent(activity, PlcMacTimeSetActivity.class);
        intent.putExtra("TIMER", timer);
        intent.putParcelableArrayListExtra("TIMER_LIST", PlcMacTimeMissionActivity.timerList);
        activity.startActivity(intent);
    }
}
