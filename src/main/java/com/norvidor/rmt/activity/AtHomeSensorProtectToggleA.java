/*
 * Handles a tap on a sensor's switch in the at-home list of S1SetAtHomeWarningActivity. The new
 * protection value is written to three places that must stay in step: the switch image, the
 * activity's sensorProtects entry at the same position, and the sensor object itself.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.view.DelayedClickListener;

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
        // ALL_PROTECT drops to OUT_DOOR_PROTECT and IN_DOOR_PROTECT drops to UN_PROTECT, both with
        // the switch off; position must index sensorProtects in the same order as this list.
        if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.ALL_PROTECT) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.OUT_DOOR_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.OUT_DOOR_PROTECT);
        } else if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.IN_DOOR_PROTECT) {
            holder.switchView.setBackgroundResource(R.drawable.switch_off);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.UN_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.UN_PROTECT);
        } else {
            if (sensor.getProtect() == S1Constant.S1SensorProtectEnable.UN_PROTECT) {
            }
            // Any other value, UN_PROTECT and OUT_DOOR_PROTECT included, becomes ALL_PROTECT with
            // the switch on, so two taps starting from ALL_PROTECT go to OUT_DOOR_PROTECT and then
            // back to ALL_PROTECT.
            holder.switchView.setBackgroundResource(R.drawable.switch_on);
            adapter.activity.sensorProtects.get(position).setAttr(S1Constant.S1SensorProtectEnable.ALL_PROTECT);
            sensor.setProtect(S1Constant.S1SensorProtectEnable.ALL_PROTECT);
        }
        // Redraws the screen's other list, outHomeAdapter, after the change.
        adapter.activity.outHomeAdapter.notifyDataSetChanged();
    }
}
