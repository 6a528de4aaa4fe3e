/*
 * Handles a tap on a sensor's switch in the out-of-home list of S1SetAtHomeWarningActivity. Like
 * the at-home toggle, it writes the new protection value to the switch image, to the
 * sensorProtects entry at the row's position and to the sensor, but it follows its own transition
 * table.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.view.DelayedClickListener;

final class AtHomeSensorProtectToggleB extends DelayedClickListener {

    final S1SetAtHomeWarningActivity.OutHomeSensorAdapter adapter;

    final S1SensorInfo sensor;

    final S1SetAtHomeWarningActivity.OutHomeSensorAdapter.OutHomeSensorViewHolder holder;

    final int position;

    AtHomeSensorProtectToggleB(S1SetAtHomeWarningActivity.OutHomeSensorAdapter adapter,
                               S1SensorInfo sensor,
                               S1SetAtHomeWarningActivity.OutHomeSensorAdapter.OutHomeSensorViewHolder holder,
                               int position) {
        this.adapter = adapter;
        this.sensor = sensor;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        // ALL_PROTECT and OUT_DOOR_PROTECT both go to UN_PROTECT with the switch off.
        if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.ALL_PROTECT) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            // sensorProtects is read by index, so its order must match this list's positions.
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.UN_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.UN_PROTECT);
        } else if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.OUT_DOOR_PROTECT) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.UN_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.UN_PROTECT);
        } else if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.IN_DOOR_PROTECT) {
            // IN_DOOR_PROTECT goes to ALL_PROTECT with the switch on.
            holder.switchView.setBackgroundResource(R.drawable.switch_on);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.ALL_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.ALL_PROTECT);
        } else {
            // Any remaining value, such as UN_PROTECT, goes to OUT_DOOR_PROTECT, so starting from
            // UN_PROTECT the taps cycle UN_PROTECT, OUT_DOOR_PROTECT, UN_PROTECT.
            holder.switchView.setBackgroundResource(R.drawable.switch_on);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.OUT_DOOR_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.OUT_DOOR_PROTECT);
        }
        // Redraws atHomeAdapter, the screen's other list, after the change.
        adapter.activity.atHomeAdapter.notifyDataSetChanged();
    }
}
