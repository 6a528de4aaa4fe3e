package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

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
 * The SP2's timer list opens on the task lists the socket reports; a one-off timer and a periodic
 * task added from it are saved on the socket, read back from it and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class Sp2TimerListActivityTest {
    private static final String SP2 = "b4:43:0d:00:00:01";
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
    public void aOneOffTimerAndAPeriodicTaskAreSavedAndListed() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(SP2);
        device.setDeviceType(10001);
        device.setDeviceName("SP2 socket");
        RmtApplaction.currentDevice = device;
        RmtApplaction.lastScanTime = 0;
        // the control screen's refresh reads the socket's task lists
        ActivityController<Sp2ControlActivity> control = Robolectric.buildActivity(Sp2ControlActivity.class).setup();
        waitFor(() -> device.getSp2TimerTaskInfoList() != null);
        control.pause().stop().destroy();
        ActivityController<Sp2TimerListActivity> list = Robolectric.buildActivity(Sp2TimerListActivity.class).setup();

        // a one-off timer (the type menu's first item), then a periodic task (the screen's default)
        Sp2TimeEditActivity timer = add(list.get());
        new TimerTypeSelectListener(new TimerTypeClickListener(timer)).onClick(0);
        String[] on = ((TextView) timer.findViewById(R.id.timer_on_time_text)).getText().toString().split(":");
        save(timer);
        Sp2TimeEditActivity periodic = add(list.get());
        String[] periodicOn = periodic.onTimeText.getText().toString().split(":");
        save(periodic);

        list.pause().resume();
        assertEquals(1, ((ListView) list.get().findViewById(R.id.timer_listview)).getAdapter().getCount());
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        BLSP2Info info = parser.BLSP2RefreshResultParse(RmtApplaction.networkUnit.sendData(SP2, parser.BLSP2RefreshBytes(), 2, 3, 2).data);
        assertEquals(1, info.timerTaskList.get(0).onEnable);
        assertEquals(Integer.parseInt(on[0]), info.timerTaskList.get(0).onTime.hour);
        assertEquals(Integer.parseInt(on[1]), info.timerTaskList.get(0).onTime.minute);
        BLSP2PeriodicTaskInfo task = info.periodicTaskList.get(info.periodicTaskList.size() - 1);
        assertEquals(1, task.enable);
        assertEquals(Integer.parseInt(periodicOn[0]), task.onHour);
        list.pause().stop().destroy();
    }

    private static Sp2TimeEditActivity add(Sp2TimerListActivity list) {
        list.findViewById(R.id.btn_right_add).performClick();
        return Robolectric.buildActivity(Sp2TimeEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static void save(Sp2TimeEditActivity edit) throws InterruptedException {
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
