package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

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
 * The curtain is read as the device list opens it (DeviceOperator.sendDooyaControl); opened from
 * its screen, its stop key leaves it where it is and its close key closes it, as the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DooyaCurtainActivityTest {
    private static final String CURTAIN = "b4:43:0d:00:00:07";
    private DeviceSim devices;
    private ActivityController<DooyaCurtainActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        // the screen's poll timer stops with it
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void theCurtainStopsAndCloses() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(CURTAIN);
        device.setDeviceType(45);
        device.setDeviceName("Curtain");
        device.setNews(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<ManageDevice> opened = new ArrayList<ManageDevice>();
        new DeviceOperator(list, null).sendDooyaControl(device, opened::add);
        waitFor(() -> !opened.isEmpty());
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(DooyaCurtainActivity.class).setup();
        DooyaCurtainActivity activity = controller.get();

        activity.findViewById(R.id.btn_open).performClick();
        waitFor(() -> activity.rightSeekBar.getProgress() == 100);
        activity.findViewById(R.id.btn_stop).performClick();
        waitFor(() -> !activity.paused);
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        byte[] query = parser.dooyaControl(6, 0);
        assertEquals(100, parser.dooyaParseResultInfo(RmtApplaction.networkUnit.sendData(CURTAIN, query, 2, 3, 2).data).getProgress());

        activity.findViewById(R.id.btn_close).performClick();
        waitFor(() -> activity.rightSeekBar.getProgress() == 0);
        assertEquals(100, activity.leftSeekBar.getProgress());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
