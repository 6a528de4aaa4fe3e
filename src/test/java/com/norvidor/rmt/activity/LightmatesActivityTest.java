package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.norvidor.devicesim.DeviceSim;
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

/**
 * The Lightmates light is read as the device list opens it (DeviceOperator.refreshLightmates); its
 * head lamp, tiny lamp and read mode keys switch the lamps, one at a time, and the screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LightmatesActivityTest {
    private DeviceSim devices;
    private ActivityController<LightmatesActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void theLampKeysSwitchTheLampsAndTheScreenShowsIt() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac("b4:43:0d:00:00:0e");
        device.setDeviceType(20073);
        device.setDeviceName("Lightmates");
        device.setNews(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<ManageDevice> opened = new ArrayList<ManageDevice>();
        new DeviceOperator(list, null).refreshLightmates(device, opened::add);
        waitFor(() -> !opened.isEmpty());
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(LightmatesActivity.class).setup();
        // The colour picker measures its range once the screen has focus.
        controller.windowFocusChanged(true);
        LightmatesActivity activity = controller.get();

        Button head = activity.findViewById(R.id.bt_head_lamp);
        head.performClick();
        waitFor(() -> activity.lightState.mainState == 1);
        assertEquals(R.drawable.honyar_sl_power_on_selector, shadowOf(head.getBackground()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.sb_light).isEnabled());

        Button tiny = activity.findViewById(R.id.bt_tiny_lamp);
        tiny.performClick();
        waitFor(() -> activity.lightState.tinyState == 1);
        assertEquals(0, activity.lightState.mainState);
        assertEquals(R.drawable.honyar_sl_power_off_selector, shadowOf(head.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.mini_light_power_on_selector, shadowOf(tiny.getBackground()).getCreatedFromResId());

        Button read = activity.findViewById(R.id.bt_read);
        read.performClick();
        waitFor(() -> activity.lightState.readModeState == 1);
        assertEquals(1, activity.lightState.mainState);
        assertEquals(R.drawable.mini_light_power_off_selector, shadowOf(tiny.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.lightmates_green), read.getCurrentTextColor());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
