package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles one sensor's protect value on the at-home list. Transitions are 3 to 2, 1 to 0, and
 * anything else to 3.
 */
final class AtHomeSensorProtectToggleA extends DelayedClickListener {

    final S1SetAtHomeWarningActivity.AtHomeSensorAdapter adapter;

    final S1SensorInfo sensor;

    final S1SetAtHomeWarningActivity.AtHomeSensorAdapter.AtHomeSensorViewHolder holder;

    final int position;

    AtHomeSensorProtectToggleA(S1SetAtHomeWarningActivity.AtHomeSensorAdapter adapter,
                               S1SensorInfo sensor,
                               S1SetAtHomeWarningActivity.AtHomeSensorAdapter.AtHomeSensorViewHolder holder,
                               int position) {
        this.adapter = adapter;
        this.sensor = sensor;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        // The sensor and its sensorProtects entry at the same position always get the same value.
        // sensorProtects must hold an entry for this position.
        if (sensor.getProtect() == 3) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            adapter.activity.sensorProtects.get(position).setAttr(2);
            sensor.setProtect(2);
        } else if (sensor.getProtect() == 1) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            adapter.activity.sensorProtects.get(position).setAttr(0);
            sensor.setProtect(0);
        } else {
            if (sensor.getProtect() == 0) {
            }
            holder.switchView.setBackgroundResource(R.drawable.switch_on);
            adapter.activity.sensorProtects.get(position).setAttr(3);
            sensor.setProtect(3);
        }
        adapter.activity.outHomeAdapter.notifyDataSetChanged();
    }
}
