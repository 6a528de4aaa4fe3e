package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The MS4's timer tab lists the switch's tasks as the switch reports them and lists a new one once
 * saved; its delay tab shows a delay saved on the delay screen as the switch keeps it. An edited
 * task keeps its action and its days, and the main screen (the MS4's, and a new switch's) reads
 * the days as the editor sets them; a strip with no timer shows so.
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

    @Test
    public void aDelayFirstSwitchingOffKeepsItsTimesWhenConfirmedUnchanged() throws Exception {
        // the first delay switches off after 00:05:00, the second on after 00:10:00
        Intent intent = new Intent().putExtra("INTENT_ADD_TIME_NEW", false).putExtra("time1", 300).putExtra("time2", 600).putExtra("time1status", 0);
        HonyarMs4DelayTimeEditActivity edit = Robolectric.buildActivity(HonyarMs4DelayTimeEditActivity.class, intent).setup().get();
        TextView first = edit.findViewById(R.id.period_on_time_text);
        TextView second = edit.findViewById(R.id.period_off_time_text);
        String firstShown = first.getText().toString();
        String secondShown = second.getText().toString();
        for (TextView row : new TextView[] {first, second}) {
            row.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(firstShown, first.getText().toString());
            assertEquals(secondShown, second.getText().toString());
        }
    }

    @Test
    public void anOffTaskOnMondaysAndFridaysStaysSoWhenEdited() throws Exception {
        ActivityController<HonyarMs4TimerListActivity> list = Robolectric.buildActivity(HonyarMs4TimerListActivity.class).setup();
        waitFor(() -> device.getHonyarMs4PeriodList() != null);
        ListView tasks = list.get().findViewById(R.id.period_listview);
        // a new task: off, on Mondays and Fridays
        HonyarMs4TimerEditActivity edit = Robolectric.buildActivity(HonyarMs4TimerEditActivity.class).setup().get();
        edit.findViewById(R.id.period_on_time_enable_button).performClick();
        edit.findViewById(R.id.btn_week_mon).performClick();
        edit.findViewById(R.id.btn_week_fri).performClick();
        edit.findViewById(R.id.btn_complete).performClick();
        waitFor(edit::isFinishing);
        list.pause().resume();
        waitFor(() -> tasks.getAdapter().getCount() == 1);
        View row = tasks.getAdapter().getView(0, null, tasks);
        assertEquals("  Mon  Fri", ((TextView) row.findViewById(R.id.weeks)).getText().toString());

        // opened from the list and saved as it is
        tasks.performItemClick(row, 0, 0);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        HonyarMs4TimerEditActivity again = Robolectric.buildActivity(HonyarMs4TimerEditActivity.class, opened).setup().get();
        assertEquals("  Mon  Fri", ((TextView) again.findViewById(R.id.period_weeks)).getText().toString());
        again.findViewById(R.id.btn_complete).performClick();
        waitFor(again::isFinishing);
        // the switch keeps the edited task (added once the editor closed) in place of the old one
        waitFor(() -> stored().size() == 1);
        PeriodInfo saved = stored().get(0);
        // off for the first outlet; Sunday first, as the switch counts its days
        assertEquals(1, saved.getOnOrOff());
        assertArrayEquals(new int[] {0, 1, 0, 0, 0, 1, 0}, saved.getWeek());
        list.pause().stop().destroy();
    }

    @Test
    public void theMainScreenCountsTheDaysAsTheEditorDoes() throws Exception {
        // from the timer tab: on at the editor's default time (two minutes from now), today and tomorrow
        ActivityController<HonyarMs4TimerListActivity> list = Robolectric.buildActivity(HonyarMs4TimerListActivity.class).setup();
        waitFor(() -> device.getHonyarMs4PeriodList() != null);
        list.pause().stop().destroy();
        int[] days = {R.id.btn_week_sun, R.id.btn_week_mon, R.id.btn_week_tue, R.id.btn_week_wed, R.id.btn_week_thu, R.id.btn_week_fri, R.id.btn_week_sat};
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        HonyarMs4TimerEditActivity edit = Robolectric.buildActivity(HonyarMs4TimerEditActivity.class).setup().get();
        edit.findViewById(days[today]).performClick();
        edit.findViewById(days[(today + 1) % 7]).performClick();
        edit.findViewById(R.id.btn_complete).performClick();
        waitFor(edit::isFinishing);

        ActivityController<HonyarMs4Activity> main = openMain(HonyarMs4Activity.class);
        TextView first = main.get().findViewById(R.id.strips_one_timer);
        waitFor(() -> first.getText().length() > 0);
        main.pause().stop().destroy();
        assertTrue(first.getText().toString(), first.getText().toString().startsWith(main.get().getString(R.string.format_open_ms3, "")));
    }

    /** A strip with no timer shows the "no timer" icon. */
    @Test
    public void aStripWithNoTimerShowsTheNoTimerIcon() throws Exception {
        ActivityController<HonyarMs4Activity> main = openMain(HonyarMs4Activity.class);
        TextView first = main.get().findViewById(R.id.strips_one_timer);
        waitFor(() -> first.getText().length() > 0);
        main.pause().stop().destroy();
        assertEquals(R.drawable.honyar_ms4_timer_no_set, shadowOf(first.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    /** A long press on the all-control key opens the timer screen and switches nothing. */
    @Test
    public void aLongPressOnTheAllKeyOnlyOpensTheTimers() throws Exception {
        ActivityController<HonyarMs4Activity> main = openMain(HonyarMs4Activity.class);
        TextView first = main.get().findViewById(R.id.strips_one_timer);
        waitFor(() -> first.getText().length() > 0);
        View all = main.get().findViewById(R.id.all_control_switch);
        long t = SystemClock.uptimeMillis();
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        all.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        assertEquals(HonyarMs4TimeTaskTabActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, device.getHonyarMs4SwitchState().getK1State());
    }

    /** A new one-way switch (20198), its timers edited as the MS4's, names today's timer as today's. */
    @Test
    public void aNewSwitchCountsTheDaysAsTheEditorDoes() throws Exception {
        // on at 23:59 (always still to come) today only, the days counted from Sunday
        int[] week = new int[7];
        week[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] = 1;
        File file = File.createTempFile("new-switch", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{\"devices\": [{\"mac\": \"b4:43:0d:00:00:30\", \"deviceType\": 20198, \"deviceName\": \"Switch\", \"id\": 30, \"state\": "
                + "{\"k1State\": 0, \"periodList\": [{\"index\": 1, \"enable\": 1, \"hour\": 23, \"minute\": 59, \"onOrOff\": 0, \"week\": " + Arrays.toString(week) + "}]}}]}");
        devices.stop();
        devices = DeviceSim.start(file.getPath());
        device.setDeviceMac("b4:43:0d:00:00:30");
        device.setDeviceType(20198);
        ActivityController<NewSwitch1Activity> main = openMain(NewSwitch1Activity.class);
        TextView line = main.get().findViewById(R.id.text_time);
        waitFor(() -> line.getText().length() > 0);
        main.pause().stop().destroy();
        assertTrue(line.getText().toString(), line.getText().toString().startsWith(main.get().getString(R.string.format_open_ms3, "")));
    }

    /** A task edited on a switch that holds 16 stays there when the save is refused. */
    @Test
    public void anEditRefusedAtSixteenTasksKeepsTheTask() throws Exception {
        StringBuilder periods = new StringBuilder();
        for (int i = 1; i <= 16; i++) {
            periods.append(i > 1 ? ", " : "").append("{\"index\": " + i + ", \"enable\": 1, \"hour\": 8, \"minute\": 0, \"onOrOff\": 0, \"week\": [0, 1, 0, 0, 0, 0, 0]}");
        }
        File file = File.createTempFile("full-ms4", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "{\"devices\": [{\"mac\": \"b4:43:0d:00:00:0c\", \"deviceType\": 20149, \"deviceName\": \"Honyar MS4\", \"id\": 12, \"state\": "
                + "{\"k1State\": 0, \"k2State\": 0, \"k3State\": 0, \"k4State\": 0, \"periodList\": [" + periods + "]}}]}");
        devices.stop();
        devices = DeviceSim.start(file.getPath());
        device.setHonyarMs4PeriodList(new ArrayList<>(stored()));
        Intent intent = new Intent().putExtra("INTENT_ADD_TIME_NEW", false).putExtra("INTENT_POSITION", 0).putExtra("isweeksperiod", true);
        HonyarMs4TimerEditActivity edit = Robolectric.buildActivity(HonyarMs4TimerEditActivity.class, intent).setup().get();
        waitFor(() -> edit.selectedIndex == 16);
        edit.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(16, stored().size());
    }

    /** Opens a switch's main screen with the switch's state as the device list reads it. */
    private <T extends Activity> ActivityController<T> openMain(Class<T> screen) {
        BLHonyarDataParse parser = new BLHonyarDataParse();
        device.setHonyarMs4SwitchState(parser.parseHonyarMs4info(RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.gethonyarMs4SwitchStatusBytes(), 2, 3, 2).data));
        return Robolectric.buildActivity(screen).setup();
    }

    /** The switch's period tasks, as the list reads them. */
    private List<PeriodInfo> stored() {
        ModuleTimerParse parser = ModuleTimerParse.getInstance();
        return parser.parseAllTimerList(RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.queryAllTimerList(), 2, 3, 2).data, 12).getPeriodList();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
