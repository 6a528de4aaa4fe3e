package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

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
 * The MS4's timer tab lists the switch's tasks as the switch reports them and lists a new one once
 * saved; its delay tab shows a delay saved on the delay screen as the switch keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class HonyarMs4TimerListActivityTest {
    private DeviceSim devices;
    private ManageDevice device;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        device = new ManageDevice();
        device.setDeviceMac("b4:43:0d:00:00:0c");
        device.setDeviceType(20149);
        device.setDeviceName("Honyar MS4");
        // the first outlet, S1
        device.setSubDevice(0);
        RmtApplaction.currentDevice = device;
        RmtApplaction.lastScanTime = 0;
    }

    @After
    public void tearDown() {
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void aNewTaskIsSavedAndListed() throws Exception {
        ActivityController<HonyarMs4TimerListActivity> list = Robolectric.buildActivity(HonyarMs4TimerListActivity.class).setup();
        waitFor(() -> device.getHonyarMs4PeriodList() != null);
        ListView tasks = list.get().findViewById(R.id.period_listview);
        assertEquals(0, tasks.getAdapter().getCount());

        // on at the screen's default time, once
        HonyarMs4TimerEditActivity edit = Robolectric.buildActivity(HonyarMs4TimerEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_complete).performClick();
        waitFor(edit::isFinishing);
        list.pause().resume();
        waitFor(() -> tasks.getAdapter().getCount() == 1);
        assertEquals(0, device.getHonyarMs4PeriodList().get(0).getOnOrOff());
        list.pause().stop().destroy();
    }

    @Test
    public void aSavedDelayIsShownAsSet() throws Exception {
        // both delays at the screen's default 00:05:00, the first switching on
        HonyarMs4DelayTimeEditActivity edit = Robolectric.buildActivity(HonyarMs4DelayTimeEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);

        HonyarMs4TimePeriodListActivity delays = Robolectric.buildActivity(HonyarMs4TimePeriodListActivity.class).setup().get();
        ListView rows = delays.findViewById(R.id.period_listview);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        TextView first = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.on_time);
        assertEquals(delays.getString(R.string.honyar_ms4_title_time_on_task, delays.formatDelay(300)), first.getText().toString());
        assertEquals(3, delays.delayState.getSEnabel(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
