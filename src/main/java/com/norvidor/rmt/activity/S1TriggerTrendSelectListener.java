/*
 * Menu listener for product 145's trend dialog. The pick sets activity.count, and the matching
 * entry of selectedValues becomes a trigger sensor through addTriggerSensor.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.rmt.view.TitledMenuDialog;

final class S1TriggerTrendSelectListener
        implements TitledMenuDialog.TitledMenuClickListener {
    final S1TriggerItemClickListener parent;
    final S1SensorInfo info;
    final int position;
    final String[] names;
    S1TriggerTrendSelectListener(S1TriggerItemClickListener parent, S1SensorInfo info, int position,
            String[] names) {
        this.parent = parent;
        this.info = info;
        this.position = position;
        this.names = names;
    }
    @Override
    public void onClick(int which) {
        // count takes the menu position, and getTriggerSensorIndex picks the sensor by that position.
        parent.activity.count = which;
        String name;
        int trigger;
        int dec;
        int val;
        
        // selectedValues must line up with names by index. The value splits into tens as dec and
        // the last digit as trigger, so 31 gives dec 3 and trigger 1.
        val = Integer.parseInt(parent.activity.selectedValues.get(which));
        dec = val / 10;
        trigger = val % 10;
        name = names[which];
        
        // A value of 1 passes 0 as the second argument and any other value passes 1. This is the
        // same rule as the two-option sub-sensor menu.
        parent.activity.addTriggerSensor(S1SelectTriggerActivity.getTriggerSensorIndex(info, parent.activity.count), val == 1 ? 0 : 1, dec, trigger, position, name);
    }
}
