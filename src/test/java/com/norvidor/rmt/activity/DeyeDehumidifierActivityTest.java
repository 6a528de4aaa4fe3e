package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.deyepaser.BLDeyeParser;
import com.norvidor.deyepaser.data.DehumidifierInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The dehumidifier is read as the device list opens it (DeviceOperator.queryDehumidifier), its
 * screen's power button turns it on, keeping its other settings, and the screen's refresh shows the
 * controls of a running device; a humidity the device's mode doesn't take gets a hint saying so.
 */
@RunWith(RobolectricTestRunner.class)
public class DeyeDehumidifierActivityTest {
    private static final String DEHUMIDIFIER = "b4:43:0d:00:00:06";
    private DeviceSim devices;
    private ActivityController<DeyeDehumidifierActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        // the screen's refresh timer stops with it
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void thePowerButtonTurnsTheDeviceOnAndTheScreenShowsIt() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(DEHUMIDIFIER);
        device.setDeviceType(66);
        device.setDeviceName("Dehumidifier");
        // a device already in the list: the operator has nothing to store
        device.setNews(false);
        // the device as set before: off, 55 %, off timer 2:30
        BLDeyeParser parser = BLDeyeParser.getInstance();
        RmtApplaction.networkUnit.sendData(DEHUMIDIFIER, parser.controlDehumidifier(0, 55, 1, 2, 0, 0, 0, 1, 2, 30), 2, 3, 2);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<ManageDevice> opened = new ArrayList<ManageDevice>();
        new DeviceOperator(list, null).queryDehumidifier(device, opened::add);
        waitFor(() -> !opened.isEmpty());

        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(DeyeDehumidifierActivity.class).setup();
        DeyeDehumidifierActivity activity = controller.get();
        View controls = activity.findViewById(R.id.control_layout);
        assertEquals(View.INVISIBLE, controls.getVisibility());

        activity.findViewById(R.id.btn_power).performClick();
        waitFor(() -> controls.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.dehumidifierInfo.getSwitchState());
        // the control resends the other settings as the device reported them
        SendDataResultInfo state = RmtApplaction.networkUnit.sendData(DEHUMIDIFIER, parser.queryDehumidifierState(), 2, 3, 2);
        DehumidifierInfo info = parser.parseDehumidifierInfo(state.data);
        assertEquals(1, info.getSwitchState());
        assertEquals(55, info.getHumidity());
        assertEquals(1, info.getTimerOffEnable());
        assertEquals(2, info.getTimerOffRemainHour());
        assertEquals(30, info.getTimerOffRemainMin());
        // the humidity can't be set in the device's mode (1), and the hint says so
        shadowOf(activity.humiditySeekBar).getOnSeekBarChangeListener().onStartTrackingTouch(activity.humiditySeekBar);
        assertEquals("The humidity can't be set in this mode.", ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
