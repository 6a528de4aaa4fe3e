/*
 * Menu listener for the sub-sensor trend dialog. It turns the picked option's stored value into
 * trigger fields and adds a trigger sensor through addTriggerSensor.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1TriggerSubTrendSelectListener
        implements TitledMenuDialog.TitledMenuClickListener {
    final S1TriggerItemClickListener parent;
    final S1CloudSubSensorInfo subSensor;
    final String[] names;
    final S1SensorInfo sensorInfo;
    final int position;
    S1TriggerSubTrendSelectListener(S1TriggerItemClickListener parent, S1CloudSubSensorInfo subSensor,
            String[] names, S1SensorInfo sensorInfo, int position) {
        this.parent = parent;
        this.subSensor = subSensor;
        this.names = names;
        this.sensorInfo = sensorInfo;
        this.position = position;
    }
    @Override
    public void onClick(int which) {
        String name;
        int dec;
        int trigger;
        int val;
        
        // The value packs two parts: the tens give dec and the last digit gives trigger, so 25
        // yields dec 2 and trigger 5. A non-numeric value throws NumberFormatException.
        val = Integer.parseInt(subSensor.getData().get(which).getValue());
        dec = val / 10;
        trigger = val % 10;
        name = names[which];
        // A two-option menu passes 0 for value 1 and 1 for any other value. Menus of 4, 7 or 33
        // options pass 3, and any other length adds nothing.
        if (names.length == 2) {
            // count, left by S1TriggerItemClickListener as the index of the first master
            // sub-sensor, is what getTriggerSensorIndex receives.
            parent.activity.addTriggerSensor(S1SelectTriggerActivity.getTriggerSensorIndex(sensorInfo, parent.activity.count), val == 1 ? 0 : 1, dec, trigger, position, name);
        } else if (names.length == 4 || names.length == 7 || names.length == 33) {
            parent.activity.addTriggerSensor(S1SelectTriggerActivity.getTriggerSensorIndex(sensorInfo, parent.activity.count), 3, dec, trigger, position, name);
        }
    }
}
