package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.TimeInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SP mini's periodic task screen saves a new task through TimerSettingSender; the socket then
 * lists it, beside its timer task kept as it was, when asked through the app's parse path. Its
 * delay screen saves a delay that the socket keeps and the screen shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class SpMiniTimeTaskEditActivityTest {
    private static final String SP_MINI = "b4:43:0d:00:00:02";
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
    public void aNewPeriodicTaskIsSavedOnTheSocketWithItsTimerTasks() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(SP_MINI);
        device.setDeviceType(10016);
        device.setDeviceName("SP mini");
        // The lists as the control page's refresh left them: one timer task, no periodic task.
        BLSP2TimerTaskInfo timer = new BLSP2TimerTaskInfo();
        timer.onEnable = 1;
        timer.onTime = new TimeInfo();
        timer.onTime.year = 2030;
        timer.onTime.hour = 7;
        device.setSp2TimerTaskInfoList(new ArrayList<BLSP2TimerTaskInfo>());
        device.getSp2TimerTaskInfoList().add(timer);
        device.setSp2PeriodicTaskList(new ArrayList<BLSP2PeriodicTaskInfo>());
        RmtApplaction.currentDevice = device;
        RmtApplaction.lastScanTime = 0;

        SpMiniTimeTaskEditActivity activity = Robolectric.buildActivity(SpMiniTimeTaskEditActivity.class,
                new Intent().putExtra("INTENT_ADD_TIME_NEW", true)).setup().get();
        // switch on (the screen's default action) at 08:30, once
        ((TextView) activity.findViewById(R.id.time)).setText("08:30");
        activity.findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the screen closes once the socket took the tasks", activity.isFinishing());
        assertEquals(1, device.getSp2PeriodicTaskList().size());

        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData(SP_MINI, parser.BLSP2RefreshBytes(), 2, 3, 2);
        BLSP2Info info = parser.BLSP2RefreshResultParse(result.data);
        assertEquals(1, info.periodicTaskList.size());
        BLSP2PeriodicTaskInfo task = info.periodicTaskList.get(0);
        assertEquals(1, task.enable);
        assertEquals(8, task.onHour);
        assertEquals(30, task.onMin);
        // the unused half carries the out-of-range mark
        assertEquals(30, task.offHour);
        assertEquals(62, task.offMin);
        assertEquals(1, info.timerTaskList.size());
        assertEquals(7, info.timerTaskList.get(0).onTime.hour);
    }

    @Test
    public void aNewDelayIsSavedOnTheSocketAndShownAgain() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(SP_MINI);
        device.setDeviceType(10016);
        device.setSp2TimerTaskInfoList(new ArrayList<BLSP2TimerTaskInfo>());
        device.setSp2PeriodicTaskList(new ArrayList<BLSP2PeriodicTaskInfo>());
        RmtApplaction.currentDevice = device;
        RmtApplaction.lastScanTime = 0;
        // switch on in 00:05:00, the screen's default
        SpMiniDelayTimeEditActivity add = Robolectric.buildActivity(SpMiniDelayTimeEditActivity.class).setup().get();
        add.findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the screen closes once the socket took the delay", add.isFinishing());

        // the lists as the control page's refresh reads them from the socket
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        BLSP2Info info = parser.BLSP2RefreshResultParse(RmtApplaction.networkUnit.sendData(SP_MINI, parser.BLSP2RefreshBytes(), 2, 3, 2).data);
        device.setSp2TimerTaskInfoList(info.timerTaskList);
        SpMiniDelayTimeEditActivity edit = Robolectric.buildActivity(SpMiniDelayTimeEditActivity.class,
                new Intent().putExtra("INTENT_ADD_TIME_NEW", false)).setup().get();
        assertTrue(edit.onSelected);
        assertEquals(0, edit.onHour);
        assertTrue(edit.onMinute == 4 || edit.onMinute == 5);
    }
}
