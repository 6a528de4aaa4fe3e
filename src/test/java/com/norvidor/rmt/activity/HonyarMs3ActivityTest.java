package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.BLSP2TimerConfig;
import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The MS3 is read as the device list opens it (DeviceOperator.refreshHonyarMs3); its USB key
 * switches the USB port alone, and its all-on and all-off keys switch the three outlets and the USB
 * port. Each key shows its next timer.
 */
@RunWith(RobolectricTestRunner.class)
public class HonyarMs3ActivityTest {
    private static final String MS3 = "b4:43:0d:00:00:10";
    private DeviceSim devices;
    private ActivityController<HonyarMs3Activity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        // the test paused the screen, which stopped its poll timer
        controller.stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    /** Opens the screen as the device list does; its first poll has answered. */
    private HonyarMs3Activity open() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(MS3);
        device.setDeviceType(10019);
        device.setDeviceName("Honyar MS3");
        device.setNews(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<ManageDevice> opened = new ArrayList<ManageDevice>();
        new DeviceOperator(list, null).refreshHonyarMs3(device, opened::add);
        waitFor(() -> !opened.isEmpty());
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(HonyarMs3Activity.class).setup();
        HonyarMs3Activity activity = controller.get();
        waitFor(() -> activity.resultInfo != device.getHonyarMs3ResultInfo());
        return activity;
    }

    @Test
    public void theUsbAndAllKeysSwitchWhatTheySay() throws Exception {
        HonyarMs3Activity activity = open();
        // paused, no later poll overwrites what the keys set
        controller.pause();

        activity.findViewById(R.id.switch_control_usb).performClick();
        waitFor(() -> state().usbState == 1);
        assertEquals(0, state().k1State);
        waitFor(() -> !activity.clickLocked);
        View allOn = activity.findViewById(R.id.switch_control_all_on);
        allOn.performClick();
        waitFor(() -> state().k1State == 1);
        HonyarMs3ResultInfo on = state();
        assertEquals(4, on.k1State + on.k2State + on.k3State + on.usbState);
        waitFor(() -> shadowOf(allOn.getBackground()).getCreatedFromResId() == R.drawable.btn_honyar_all_on_sel);
        waitFor(() -> !activity.clickLocked);
        activity.findViewById(R.id.switch_control_all_off).performClick();
        waitFor(() -> state().usbState == 0);
        HonyarMs3ResultInfo off = state();
        assertEquals(0, off.k1State + off.k2State + off.k3State + off.usbState);
    }

    @Test
    public void aKeyShowsItsNextTimer() throws Exception {
        // key 1 switches on an hour from now, every day, with no off time (as the timer screen sends it)
        RmtApplaction.lastScanTime = 0;
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        BLSP2PeriodicTaskInfo task = new BLSP2PeriodicTaskInfo();
        task.enable = 1;
        task.onHour = at.get(Calendar.HOUR_OF_DAY);
        task.onMin = at.get(Calendar.MINUTE);
        task.offHour = 30;
        task.offMin = 62;
        task.offTimeDone = 1;
        HonyarMs3Activity activity = openWithDailyTimer(task);
        TextView k1 = activity.findViewById(R.id.delay_time_text_k1);
        // "On in 01:00", or 00:59 when the minute turned meanwhile
        String text = k1.getText().toString();
        assertTrue(text, text.equals(activity.getString(R.string.format_open_ms3, "01:00"))
                || text.equals(activity.getString(R.string.format_open_ms3, "00:59")));
        assertEquals(activity.getString(R.string.err_time), ((TextView) activity.findViewById(R.id.delay_time_text_k2)).getText().toString());
    }

    @Test
    public void aKeyWhoseOnTimeHasPassedShowsTodaysOffTime() throws Exception {
        // key 1 switched on half an hour ago and switches off in half an hour, every day
        RmtApplaction.lastScanTime = 0;
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        BLSP2PeriodicTaskInfo task = new BLSP2PeriodicTaskInfo();
        task.enable = 1;
        int on = (minuteOfDay + 24 * 60 - 30) % (24 * 60);
        int off = (minuteOfDay + 30) % (24 * 60);
        task.onHour = on / 60;
        task.onMin = on % 60;
        task.offHour = off / 60;
        task.offMin = off % 60;
        HonyarMs3Activity activity = openWithDailyTimer(task);
        TextView k1 = activity.findViewById(R.id.delay_time_text_k1);
        // "Off in 00:30", or 00:29 when the minute turned meanwhile; not tomorrow's on time
        String text = k1.getText().toString();
        assertTrue(text, text.equals(activity.getString(R.string.format_close_ms3, "00:30"))
                || text.equals(activity.getString(R.string.format_close_ms3, "00:29")));
    }

    /** Gives key 1 the task every day and opens the screen once it shows the key's next timer. */
    private HonyarMs3Activity openWithDailyTimer(BLSP2PeriodicTaskInfo task) throws Exception {
        task.weeks = new int[] {1, 1, 1, 1, 1, 1, 1};
        BLSP2TimerConfig timers = new BLSP2TimerConfig();
        timers.periodicTaskList.add(task);
        RmtApplaction.networkUnit.sendData(MS3, new BLHonyarDataParse().ms3_set_timer_bytes(timers), 2, 3, 2);

        HonyarMs3Activity activity = open();
        TextView k1 = activity.findViewById(R.id.delay_time_text_k1);
        waitFor(() -> k1.getText().length() > 0);
        controller.pause();
        return activity;
    }

    /** The switch's state, as the screen's refresh reads it. */
    private static HonyarMs3ResultInfo state() {
        byte[] query = BLNetworkDataParse.getInstance().BLSP2RefreshBytes();
        return new BLHonyarDataParse().honyarMs3_refresh_result_parse(RmtApplaction.networkUnit.sendData(MS3, query, 2, 3, 2).data);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
