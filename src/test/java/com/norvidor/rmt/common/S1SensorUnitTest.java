package com.norvidor.rmt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class S1SensorUnitTest {

    @Test
    public void sensorValuesAndSensorsAreNamedByTheirRules() {
        Gson gson = new Gson();
        List<S1CloudSubSensorInfo> subs = gson.fromJson("[{master:'0',type:'cont',unit:'C'},"
                + "{master:'1',type:'enum',data:[{name:'Closed',value:'0'},{name:'Open',value:'1'}]}]",
                new TypeToken<List<S1CloudSubSensorInfo>>() {}.getType());
        // only the master sub-sensor names a value
        assertEquals("Open", S1SensorUnit.getSubSensorName(subs, 1));
        assertNull(S1SensorUnit.getSubSensorName(subs, 2));
        // four sub-sensors per index: index 2, sub-sensor 4 is the first; 5 the second
        assertEquals("25C", S1SensorUnit.getSubSensorNameByIndex(subs, 25, 4, 2));
        assertEquals("Closed", S1SensorUnit.getSubSensorNameByIndex(subs, 0, 5, 2));

        ArrayList<S1SensorInfo> sensors = gson.fromJson("[{index:1,device_id:7,name:[68,111,111,114,32,0]},"
                + "{index:2,device_id:9,name:[87,105,110]}]", new TypeToken<ArrayList<S1SensorInfo>>() {}.getType());
        S1SensorInfo wanted = new S1SensorInfo();
        wanted.setDevice_id(9);
        assertEquals("Win", S1SensorUnit.getSensorName(wanted, sensors));
        assertEquals(2, S1SensorUnit.getSensorIndex(wanted, sensors));
        wanted.setDevice_id(7);
        assertEquals("Door", S1SensorUnit.getSensorName(wanted, sensors));
    }
}
