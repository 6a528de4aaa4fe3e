package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The S1 home screen reads the hub's sensors, alarm state and protect mode from the hub stand-in
 * and shows them: one row per sensor by name, the red light while a sensor alarms, the mode's icon.
 */
@RunWith(RobolectricTestRunner.class)
public class S1HomeFragmentTest {
    private static final String S1 = "b4:43:0d:00:00:05";
    private DeviceSim devices;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        BLNetworkUnit unit = BLNetworkUnit.getInstanceBlNetworkUnit(RuntimeEnvironment.getApplication());
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        unit.sendData(S1, parser.s1AddNewSensor(sensor("Door")), 1, 1, 1);
        unit.sendData(S1, parser.s1AddNewSensor(sensor("Window")), 1, 1, 1);
        unit.sendData(S1, parser.s1SetSystemConfig(new int[] {1, 0, 0}), 1, 1, 1);
        // the hub's own doing: the door sensor (index 0) raises its alarm
        unit.sendData(S1, Packet.set("statusList", Collections.singletonList(Packet.map("index", 0, "status", 1))), 1, 1, 1);
        ManageDevice hub = new ManageDevice();
        hub.setDeviceMac(S1);
        hub.setDeviceType(10018);
        hub.setDeviceName("S1 hub");
        hub.setS1SensorInfoList(new ArrayList<S1SensorInfo>());
        RmtApplaction.currentDevice = hub;
    }

    @After
    public void tearDown() {
        devices.stop();
    }

    @Test
    public void showsTheHubsSensorsAlarmAndMode() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(S1HomeActivity.class).setup().get();
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        ListView sensors = (ListView) view.findViewById(R.id.sensor_listview);
        // the list is the reload's last device query; a few more rounds let every answer land
        for (int i = 0, after = 0; i < 50 && after < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (sensors.getAdapter().getCount() == 2) after++;
        }
        assertEquals(View.VISIBLE, sensors.getVisibility());
        assertEquals(2, sensors.getAdapter().getCount());
        View row = sensors.getAdapter().getView(1, null, sensors);
        assertEquals("Window", ((TextView) row.findViewById(R.id.sensor_type)).getText().toString());
        assertEquals(R.drawable.s1_scanning_warning_red,
                shadowOf(view.findViewById(R.id.scan_warning_img).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.s1_warning_in,
                shadowOf(view.findViewById(R.id.check_safe_data_img).getBackground()).getCreatedFromResId());
    }

    private static S1SensorInfo sensor(String name) {
        S1SensorInfo info = new S1SensorInfo();
        info.setName(name.getBytes());
        info.setSub(new ArrayList<>());
        return info;
    }
}
