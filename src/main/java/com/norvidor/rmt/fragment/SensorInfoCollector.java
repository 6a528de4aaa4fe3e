/*
 * Callback for one cloud sensor lookup. It appends a readable condition to a shared StringBuffer:
 * the sensor name, then its sub-sensor description. The cloud sensor list and the unit helper that
 * build this text are reached through owner.parentTask.outer.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;

final class SensorInfoCollector implements S1SensorUnit.SensorInfoCallback {

    SensorInfoCollector(SensorQueryOwner owner, S1IftttSensorInfo iftttInfo,
            S1SensorInfo sensorInfo, StringBuffer buffer) {
        this.owner = owner;
        this.iftttInfo = iftttInfo;
        this.sensorInfo = sensorInfo;
        this.buffer = buffer;
    }

    final SensorQueryOwner owner;
    final S1IftttSensorInfo iftttInfo;
    final S1SensorInfo sensorInfo;
    final StringBuffer buffer;

    @Override
    public final void onSensorInfo(S1CloudSensorInfo cloudSensorInfo) {
        // A null reply adds nothing, so that sensor is simply absent from the text.
        if (cloudSensorInfo != null) {
            String value = "";
            
            // threshold stored in tenths: integer part * 10 + one decimal digit
            int comparisonValue = this.iftttInfo.getInteger()*10 + this.iftttInfo.getDecimal();
            
            // For integer 23 and decimal 5 the threshold is 235. The unit helper receives it along
            // with the reply's sensor, the rule's sensor and the sensor's index.
            value = S1SensorUnit.getSensorName(this.sensorInfo, this.owner.parentTask.outer.cloudSensorInfos) +
                    " " + this.owner.parentTask.outer.sensorUnit.getSubSensorNameByIndex(
                            cloudSensorInfo.getSensor(), 
                            comparisonValue, 
                            this.iftttInfo.getSensor(), 
                            this.owner.parentTask.outer.sensorUnit.getSensorIndex(
                                    this.sensorInfo, this.owner.parentTask.outer.cloudSensorInfos));
            // Each entry ends with a comma, the last one included.
            this.buffer.append(value+",");
        }
    }

}
