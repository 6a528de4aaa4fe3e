package com.norvidor.rmt.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/**
 * The SP2's auto-save screen saves a standby power, switched on, on the socket, and shows both
 * again when it opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class Sp2SetAutoSaveActivityTest {
    private DeviceSim devices;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void aStandbyPowerSwitchedOnIsSavedAndReadBack() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac("b4:43:0d:00:00:01");
        device.setDeviceType(10001);
        device.setDeviceName("SP2 socket");
        RmtApplaction.currentDevice = device;
        Sp2SetAutoSaveActivity save = Robolectric.buildActivity(Sp2SetAutoSaveActivity.class).setup().get();
        // the screen's first query shows the socket's setting: off, 0 W
        waitFor(() -> "0".equals(save.valueEdit.getText().toString()));
        save.enableButton.performClick();
        save.valueEdit.setText("15");
        save.findViewById(R.id.btn_right).performClick();
        waitFor(save::isFinishing);

        Sp2SetAutoSaveActivity again = Robolectric.buildActivity(Sp2SetAutoSaveActivity.class).setup().get();
        waitFor(() -> "15".equals(again.valueEdit.getText().toString()));
        assertTrue(again.status);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
