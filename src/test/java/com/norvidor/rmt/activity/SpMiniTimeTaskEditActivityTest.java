package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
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

    /** A random timer stored without an end time keeps it unset when saved again, not midnight. */
    @Test
    public void aRandomTimerWithoutAnEndIsSavedWithoutOne() throws Exception {
        String mac = "b4:43:0d:00:00:0b";
        ManageDevice device = NewScreensTest.device(10024, mac);
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        device.setSpminiInfo(parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(mac, parser.BLSP2RefreshBytes(), 2, 3, 2).data));
        // start at 10:00, end unset (the out-of-range mark)
        AntiTheftTimeInfo timer = new AntiTheftTimeInfo();
        timer.enable = 1;
        timer.startHour = 10;
        timer.endHour = 30;
        timer.endtMin = 62;
        timer.weeks = new int[7];
        device.getSpMiniAntiTheftTimeList().add(timer);
        RmtApplaction.currentDevice = device;
        RmtApplaction.lastScanTime = 0;

        SpMiniV2RandomTimeEditActivity edit = Robolectric.buildActivity(SpMiniV2RandomTimeEditActivity.class).setup().get();
        edit.findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the screen closes once the socket took the timer", edit.isFinishing());
        SpminiInfo info = parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(mac, parser.BLSP2RefreshBytes(), 2, 3, 2).data);
        assertEquals(10, info.antiTheftTimeInfo.startHour);
        assertEquals(30, info.antiTheftTimeInfo.endHour);
        assertEquals(62, info.antiTheftTimeInfo.endtMin);
    }
}
