/*
 * The history button also clears alarms. With an active alarm, a tap calls eliminateSystemAlarm
 * and opens nothing. Without one, it opens the all-sensor history, but only if sensorList is not
 * empty.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.activity.S1AllSensorHistoryActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1HomeHistoryClick extends DelayedClickListener {
  final S1HomeFragment fragment;

    S1HomeHistoryClick(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        if (fragment.hasAlarm)
            fragment.eliminateSystemAlarm();
        else
        if (!fragment.sensorList.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), S1AllSensorHistoryActivity.class);
            fragment.startActivity(intent);
        }
    }
}
