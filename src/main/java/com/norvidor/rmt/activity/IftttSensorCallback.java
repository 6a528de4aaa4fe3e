/*
 * Receives cloud sensor details for one sensor of an automation rule and appends a readable
 * condition label to a buffer shared with S1AddIFTTTActivity. The label combines the sensor's
 * name, found through activity.sensorInfoList, with a sub-sensor name chosen from the stored
 * condition value.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;

final class IftttSensorCallback implements S1SensorUnit.SensorInfoCallback {

    final S1AddIFTTTActivity  activity;
    final S1IftttSensorInfo   sensorInfo;
    final S1SensorInfo        localSensorInfo;
    final StringBuffer        buffer;

    IftttSensorCallback(S1AddIFTTTActivity s1AddIFTTTActivity, S1IftttSensorInfo s1IftttSensorInfo, S1SensorInfo s1SensorInfo, StringBuffer stringBuffer) {
        activity = s1AddIFTTTActivity;
        sensorInfo = s1IftttSensorInfo;
        localSensorInfo = s1SensorInfo;
        buffer = stringBuffer;
    }

    @Override
    public final void onSensorInfo(S1CloudSensorInfo s1CloudSensorInfo) {
        // A null result appends nothing, so that sensor is left out of the text.
        if(s1CloudSensorInfo != null) {
            // The integer and decimal parts are packed into one value that picks the sub-sensor
            // name; for example, 2 and 5 give 25.
            int subValue = sensorInfo.getInteger()*10 + sensorInfo.getDecimal();
            StringBuilder builder = new StringBuilder();
            String cur = S1SensorUnit.getSensorName(localSensorInfo, activity.sensorInfoList);
            builder.append(cur);
            builder.append(" ");
            builder.append(S1SensorUnit.getSubSensorNameByIndex(s1CloudSensorInfo.getSensor(), subValue, sensorInfo.getSensor(), S1SensorUnit.getSensorIndex(localSensorInfo, activity.sensorInfoList)));
            String name = builder.toString();
            // Each label ends with a comma, so after two callbacks the buffer reads like "a x,b
            // y," with a trailing comma.
            buffer.append((new StringBuilder(String.valueOf(name))).append(",").toString());
        }
    }
}
