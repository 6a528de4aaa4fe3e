package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The SP mini screen's control page reads the socket's state, and its switch turns the socket on
 * and shows it on.
 */
@RunWith(RobolectricTestRunner.class)
public class SpMiniActivityTest {
    private static final String SP_MINI = "b4:43:0d:00:00:02";
    private DeviceSim devices;
    private ActivityController<SpMiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        // the page's refresh timers stop with the screen
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void theSwitchTurnsTheSocketOnAndShowsIt() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(SP_MINI);
        device.setDeviceType(10016);
        device.setDeviceName("SP mini");
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
        SpMiniActivity activity = controller.get();
        // the page's first refresh reads the socket's state and task lists
        waitFor(() -> device.getSp2PeriodicTaskList() != null);
        View switchButton = activity.findViewById(R.id.switch_control);
        assertEquals(R.drawable.mini_power_off_selector, shadowOf(switchButton.getBackground()).getCreatedFromResId());

        switchButton.performClick();
        waitFor(() -> device.getSwitchState() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.mini_power_on_selector, shadowOf(switchButton.getBackground()).getCreatedFromResId());
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        SendDataResultInfo state = RmtApplaction.networkUnit.sendData(SP_MINI, parser.BLSP2RefreshBytes(), 2, 3, 2);
        assertEquals(1, parser.BLSP2RefreshResultParse(state.data).switchState);
    }

    /** The SP mini v2 screen (its time shown in its own font) opens, and its switch turns the socket on. */
    @Test
    public void theV2ScreenOpensAndItsSwitchTurnsTheSocketOn() throws Exception {
        ManageDevice device = NewScreensTest.device(10024, "b4:43:0d:00:00:0b");
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        // As the device list opens it: the socket's state first.
        device.setSpminiInfo(parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.BLSP2RefreshBytes(), 2, 3, 2).data));
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
        controller.get().findViewById(R.id.switch_control).performClick();
        waitFor(() -> device.getSwitchState() == 1);
        SendDataResultInfo state = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.BLSP2RefreshBytes(), 2, 3, 2);
        assertEquals(1, parser.spminiRefreshInfo(state.data).switchState);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
