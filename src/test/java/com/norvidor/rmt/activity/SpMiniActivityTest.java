package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SP mini screen's control page reads the socket's state, and its switch turns the socket on
 * and shows it on. Its third page shows the socket's switch history, or a plug's energy
 * statistics, which the cloud stand-in answers from what the device stand-in recorded. The plus
 * shows its power on the control page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpMiniActivityTest {
    private static final String SP_MINI = "b4:43:0d:00:00:02";
    private DeviceSim devices;
    private CloudSim cloud;
    private ActivityController<SpMiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        cloud = CloudSim.start("stubs/cloud.json");
    }

    @After
    public void tearDown() {
        // the page's refresh timers stop with the screen
        if (controller != null) controller.pause().stop().destroy();
        devices.stop();
        cloud.stop();
        RmtApplaction.currentDevice = null;
    }

    private SpMiniActivity open(String mac, int type) throws Exception {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(mac);
        device.setDeviceType(type);
        device.setDeviceName("Plug");
        // the opener (DeviceOperator) reads the plug's state first
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        device.setSpminiInfo(parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(mac, parser.BLSP2RefreshBytes(), 2, 3, 2).data));
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
        return controller.get();
    }

    @Test
    public void theHistoryPageShowsTheSwitchingOn() throws Exception {
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        RmtApplaction.networkUnit.sendData(SP_MINI, parser.BLSP2SwitchControlBytes(1), 2, 3, 2);
        // an SP mini with a history page (type 10038) on the SP mini stand-in
        SpMiniActivity activity = open(SP_MINI, 10038);
        activity.findViewById(R.id.history_view).performClick();
        ListView history = (ListView) activity.findViewById(R.id.history_listview);
        waitFor(() -> history.getAdapter().getCount() == 2);
        TextView state = (TextView) history.getAdapter().getView(1, null, history).findViewById(R.id.state_view);
        assertTrue(state.getText().toString(), state.getText().toString().startsWith(activity.getString(R.string.switch_on) + "  "));
    }

    @Test
    public void theEnergyPageGraphsThePlugsPower() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setUserid("u1");
        account.setLoginsession("session1");
        RmtApplaction.userInfoUnit.saveUser("user", "u1", "", 0, "token");
        RmtApplaction.userInfoUnit.saveAccount(account);
        // the plug (on the SP mini v2 stand-in, as an energy-metering type 38010) reads 1500 W
        RmtApplaction.networkUnit.sendData("b4:43:0d:00:00:0b", Packet.set("power", 1500), 2, 3, 2);
        SpMiniActivity activity = open("b4:43:0d:00:00:0b", 38010);
        activity.findViewById(R.id.energy_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpminiPlusEnergyLineGraph graph = (SpminiPlusEnergyLineGraph) activity.findViewById(R.id.energy_graph);
        waitFor(() -> graph.getSize() > 0);
        // the last half hour's slot holds the mean of its readings: the one 1500 W
        assertEquals(1500f, graph.getMaxY(), 0.01f);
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

    /**
     * The SP mini v2 screen (its time shown in its own font) opens without the light switch and
     * the power of other types, and its switch turns the socket on.
     */
    @Test
    public void theV2ScreenOpensAndItsSwitchTurnsTheSocketOn() throws Exception {
        ManageDevice device = NewScreensTest.device(10024, "b4:43:0d:00:00:0b");
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        // As the device list opens it: the socket's state first.
        device.setSpminiInfo(parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.BLSP2RefreshBytes(), 2, 3, 2).data));
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.light_switch_control).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.current_power_layout).getVisibility());
        controller.get().findViewById(R.id.switch_control).performClick();
        waitFor(() -> device.getSwitchState() == 1);
        SendDataResultInfo state = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), parser.BLSP2RefreshBytes(), 2, 3, 2);
        assertEquals(1, parser.spminiRefreshInfo(state.data).switchState);
    }

    /** The year screens add this month's days up as they are: a month and a day of 0.5 kWh make 1 kWh, not 0.5. */
    @Test
    public void theYearScreensShowTheSumOfTheDays() throws Exception {
        // the plug answers one entry of 0.5 kWh (low rate, all standby) for the months and for this
        // month's days, and nothing yet for today
        Object half = List.of(Packet.map("lowEnergy", 50000, "stanbyEnergy", 50000));
        RmtApplaction.networkUnit.sendData("b4:43:0d:00:00:01", Packet.set("energyList", half, "energy", new int[288]), 2, 3, 2);
        RmtApplaction.currentDevice = NewScreensTest.device(10038, "b4:43:0d:00:00:01");
        Activity sp2 = Robolectric.buildActivity(Sp2EnergyYearActivity.class).setup().get();
        Activity plus = Robolectric.buildActivity(SpMiniPlusEnergyYearActivity.class).setup().get();
        for (Activity year : List.of(sp2, plus)) {
            SpminiPlusEnergyLineGraph graph = (SpminiPlusEnergyLineGraph) year.findViewById(R.id.energy_graph);
            waitFor(() -> graph.getSize() > 0);
            assertEquals("1.0", ((TextView) year.findViewById(R.id.total_power)).getText().toString());
            assertTrue(((TextView) year.findViewById(R.id.standby_power)).getText().toString().contains("1.0"));
        }
    }

    /** The month screens draw a full month from the plug, with today after it, and show its total. */
    @Test
    public void theMonthScreensDrawAFullMonthAndToday() throws Exception {
        // the plug answers 31 days of 0.1 kWh for the month, and nothing yet for today
        Object[] days = new Object[31];
        Arrays.fill(days, Packet.map("lowEnergy", 10000));
        RmtApplaction.networkUnit.sendData("b4:43:0d:00:00:01", Packet.set("energyList", List.of(days), "energy", new int[288]), 2, 3, 2);
        RmtApplaction.currentDevice = NewScreensTest.device(10038, "b4:43:0d:00:00:01");
        Activity sp2 = Robolectric.buildActivity(Sp2EnergyMonthActivity.class).setup().get();
        Activity plus = Robolectric.buildActivity(SpMiniPlusEnergyMonthActivity.class).setup().get();
        for (Activity month : List.of(sp2, plus)) {
            SpminiPlusEnergyLineGraph graph = (SpminiPlusEnergyLineGraph) month.findViewById(R.id.energy_graph);
            waitFor(() -> graph.getSize() > 0);
            assertEquals("3.1", ((TextView) month.findViewById(R.id.total_power)).getText().toString());
        }
    }

    @Test
    public void thePlusShowsItsPower() throws Exception {
        // an SP mini plus (type 10038, on the SP mini v2 stand-in) draws 23.4 W, which it reports in mW
        RmtApplaction.networkUnit.sendData("b4:43:0d:00:00:0b", Packet.set("power", 23400), 2, 3, 2);
        SpMiniActivity activity = open("b4:43:0d:00:00:0b", 10038);
        TextView power = (TextView) activity.findViewById(R.id.current_power_view);
        waitFor(() -> "23".equals(power.getText().toString()));
    }

    /** Select mode on the timer page ends with a pause, and the add button comes back with it. */
    @Test
    public void theTimerPageCanAddAgainAfterAPauseInSelectMode() throws Exception {
        for (int type : new int[] {10016, 10024}) {
            if (controller != null) controller.pause().stop().destroy();
            SpMiniActivity activity = open("b4:43:0d:00:00:0b", type);
            ListView delays = (ListView) activity.findViewById(R.id.delay_task_listview);
            delays.getOnItemLongClickListener().onItemLongClick(delays, null, 0, 0);
            View add = activity.findViewById(R.id.btn_add_timer);
            assertEquals(View.GONE, add.getVisibility());
            controller.pause().resume();
            assertEquals(View.VISIBLE, add.getVisibility());
        }
    }

    /** A delete the socket does not take leaves the tasks on the timer page, as the socket still holds them. */
    @Test
    public void aDeleteTheSocketDoesNotTakeKeepsTheTasksShown() throws Exception {
        for (int type : new int[] {10016, 10024}) {
            if (controller != null) controller.pause().stop().destroy();
            RmtApplaction.currentDevice = socketWithADelay(type);
            controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
            SpMiniActivity activity = controller.get();
            ListView delays = (ListView) activity.findViewById(R.id.delay_task_listview);
            waitFor(() -> delays.getAdapter().getCount() == 1);
            delays.getOnItemLongClickListener().onItemLongClick(delays, null, 0, 0);
            activity.findViewById(R.id.delete_all_button).performClick();
            activity.findViewById(R.id.btn_delete_timer).performClick();
            Dialog deleting = ShadowDialog.getLatestDialog();
            waitFor(() -> !deleting.isShowing());
            assertEquals(1, delays.getAdapter().getCount());
        }
    }

    /** A delay the socket gains reaches the timer page's list on the main thread, when the list view is told of it. */
    @Test
    public void aRefreshChangesTheTimerPageOnTheMainThread() throws Exception {
        for (int type : new int[] {10016, 10024}) {
            if (controller != null) controller.pause().stop().destroy();
            ManageDevice device = socketWithADelay(type);
            RmtApplaction.currentDevice = device;
            controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
            ListView delays = (ListView) controller.get().findViewById(R.id.delay_task_listview);
            waitFor(() -> delays.getAdapter().getCount() == 1);
            (type == 10016 ? device.getSp2TimerTaskInfoList() : device.getSpminiInfo().timerTaskList).add(delay());
            // a refresh tick passes while the main thread is busy: the list view and its adapter
            // still agree on the count
            Thread.sleep(3500);
            assertEquals(delays.getCount(), delays.getAdapter().getCount());
            waitFor(() -> delays.getCount() == 2);
        }
    }

    /** A socket that the device stand-in does not hold, so no send reaches it, with one delay. */
    private static ManageDevice socketWithADelay(int type) {
        ManageDevice device = NewScreensTest.device(type, "b4:43:0d:00:00:99");
        device.setSp2TimerTaskInfoList(new ArrayList<BLSP2TimerTaskInfo>(List.of(delay())));
        device.setSp2PeriodicTaskList(new ArrayList<BLSP2PeriodicTaskInfo>());
        SpminiInfo info = new SpminiInfo();
        info.cycleTimerInfo = new SpminiCycleTimer();
        info.antiTheftTimeInfo = new AntiTheftTimeInfo();
        info.timerTaskList = new ArrayList<BLSP2TimerTaskInfo>(List.of(delay()));
        info.periodicTaskList = new ArrayList<SpminiPeriodicTaskInfo>();
        device.setSpminiInfo(info);
        return device;
    }

    private static BLSP2TimerTaskInfo delay() {
        BLSP2TimerTaskInfo delay = new BLSP2TimerTaskInfo();
        delay.onEnable = 1;
        delay.onTime.year = 2030;
        return delay;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
