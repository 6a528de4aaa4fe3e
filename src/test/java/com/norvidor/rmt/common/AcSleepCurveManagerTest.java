package com.norvidor.rmt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.AcSleepCurvePointInfo;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An air conditioner's sleep curve on the RM2 stand-in: five hidden timers named after its points.
 */
@RunWith(RobolectricTestRunner.class)
public class AcSleepCurveManagerTest {
    private static final String RM2 = "b4:43:0d:00:00:03";
    private final BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
    private DeviceSim devices;
    private Activity activity;
    private ManageDevice device;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        device = new ManageDevice();
        device.setDeviceMac(RM2);
        device.setDeviceType(10002);
        device.setRm2TimerTaskInfoList(new ArrayList<BLRM2TimerTaskInfo>());
        RmtApplaction.currentDevice = device;
        // no curve is kept yet (the database may outlive other tests)
        TableUtils.clearTable(OpenHelperManager.getHelper(activity, DatabaseHelper.class).getConnectionSource(), AcSleepCurve.class);
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void defaultCurveSpreadsFivePointsEvenlyOverTheSpan() throws Exception {
        // 22:00 to 06:00 crosses midnight: two-hour steps
        ArrayList<AcSleepCurvePointInfo> points = defaultPoints(manager(3));
        assertEquals("22:0 0:0 2:0 4:0 6:0", times(points));
        assertEquals(".sleep02-24-0-2-3", new String(points.get(2).name, "utf-8"));
        // 22:00 to 23:30: 22.5-minute steps, rounded half up
        assertEquals("22:0 22:23 22:45 23:8 23:30",
                times(AcSleepCurveManager.toPointList(manager(3).createDefaultCurve(new AcSleepCurve(3, 22, 0, 23, 30)))));
    }

    @Test
    public void aSavedCurveGoesToTheDeviceAsHiddenTimersAndIsKept() throws Exception {
        AcSleepCurveManager manager = manager(3);
        int[] code = {Integer.MIN_VALUE};
        manager.new CancelFlagHolderE(defaultPoints(manager), state -> code[0] = state, 0)
                .executeOnExecutor(AcSleepCurveManager.executor);
        waitFor(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        assertEquals(5, device.getRm2TimerTaskInfoList().size());
        assertTrue(AcSleepCurveManager.filterVisibleTasks(device.getRm2TimerTaskInfoList()).isEmpty());
        // the editor opens on the kept curve
        AcSleepCurveManager reopened = manager(3);
        assertTrue(reopened.loadCurveForAcNum());
        assertEquals("22:0 0:0 2:0 4:0 6:0", times(AcSleepCurveManager.toPointList(reopened.sleepCurve)));
    }

    @Test
    public void sleepIsOnOnlyWhileTheDeviceHoldsAllFivePointsOfThisAc() throws Exception {
        SendDataResultInfo sent = manager(3).sendCurve(defaultPoints(manager(3)));
        device.setRm2TimerTaskInfoList(parser.BLRM2TimerTaskListResultParse(sent.data).timerList);
        assertEquals(101, queryState(manager(3)));
        assertEquals(103, queryState(manager(4)));
        // one point lost: sleep is off and the rest are cleared
        RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2DeleteTimerTask(device.getRm2TimerTaskInfoList().get(0).index), 2, 3, 2);
        assertEquals(102, queryState(manager(3)));
        SendDataResultInfo list = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetTimerTaskListBytes(), 2, 3, 2);
        assertTrue(parser.BLRM2TimerTaskListResultParse(list.data).timerList.isEmpty());
    }

    @Test
    public void aCurveSavedWhileTheDeviceClockRunsAheadKeepsItsTimes() throws Exception {
        long scanTime = RmtApplaction.lastScanTime;
        RmtApplaction.lastScanTime = 3600000L;
        try {
            AcSleepCurveManager manager = manager(3);
            int[] code = {Integer.MIN_VALUE};
            assertEquals(0, run(code, manager.new CancelFlagHolderE(defaultPoints(manager), s -> code[0] = s, 0)));
            assertEquals("22:0 0:0 2:0 4:0 6:0", storedTimes());
        } finally {
            RmtApplaction.lastScanTime = scanTime;
        }
    }

    @Test
    public void switchingSleepOnAndOffKeepsTheStoredCurveTimes() throws Exception {
        // the stored times are kept against +8 hours, so a zone other than +8 shows a wrong save
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AcSleepCurveManager manager = manager(3);
            manager.saveCurvePoints(defaultPoints(manager));
            int[] code = {Integer.MIN_VALUE};
            assertEquals(0, run(code, manager(3).new CancelFlagHolderG(3, true, s -> code[0] = s)));
            assertEquals("22:0 0:0 2:0 4:0 6:0", storedTimes());
            code[0] = Integer.MIN_VALUE;
            assertEquals(0, run(code, manager(3).new CancelFlagHolderG(3, false, s -> code[0] = s)));
            assertEquals("22:0 0:0 2:0 4:0 6:0", storedTimes());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFailedDeleteOnTheDeviceIsNotToldAsDeleted() throws Exception {
        // the cached list still holds a sleep timer that the device no longer has
        BLRM2TimerTaskInfo gone = new BLRM2TimerTaskInfo();
        gone.index = 7;
        gone.name = ".sleep00-24-0-2-3".getBytes("utf-8");
        device.getRm2TimerTaskInfoList().add(gone);
        int[] code = {Integer.MIN_VALUE};
        assertNotEquals(0, run(code, manager(3).new CancelFlagHolderB(s -> code[0] = s)));
        assertNotEquals(activity.getString(R.string.rm_ac_sleep_delete_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSleepSpanUnderFiveMinutesAcrossAnHourIsRefused() {
        // 10:58 to 11:01 is three minutes: the tip shows and no editor opens
        new AcSleepTimerListener(manager(3), new Intent(), true).onClick(10, 58, 11, 1);
        new AcSleepCurveListener(manager(3), new Intent()).onClick(10, 58, 11, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.rm_ac_sleep_tip_no_less_than_5_min), ShadowToast.getTextOfLatestToast());
    }

    private AcSleepCurveManager manager(long acNum) {
        CloudCodeData code = new CloudCodeData();
        code.setCodeName("ac" + acNum);
        return new AcSleepCurveManager(activity, device, acNum, code);
    }

    private static ArrayList<AcSleepCurvePointInfo> defaultPoints(AcSleepCurveManager manager) {
        return AcSleepCurveManager.toPointList(manager.createDefaultCurve(new AcSleepCurve(manager.acNum, 22, 0, 6, 0)), manager.acNum);
    }

    /** Runs a task that reports to code[0] and gives what it reported. */
    private static int run(int[] code, AsyncTask<Void, Void, ?> task) throws Exception {
        task.executeOnExecutor(AcSleepCurveManager.executor);
        waitFor(() -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }

    /** The kept curve's times, as the editor opens it. */
    private String storedTimes() {
        AcSleepCurveManager reopened = manager(3);
        assertTrue(reopened.loadCurveForAcNum());
        return times(AcSleepCurveManager.toPointList(reopened.sleepCurve));
    }

    private static int queryState(AcSleepCurveManager manager) throws Exception {
        int[] state = {Integer.MIN_VALUE};
        manager.queryStateAsync(s -> state[0] = s);
        waitFor(() -> state[0] != Integer.MIN_VALUE);
        return state[0];
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String times(ArrayList<AcSleepCurvePointInfo> points) {
        StringBuilder sb = new StringBuilder();
        for (AcSleepCurvePointInfo p : points) {
            sb.append(sb.length() == 0 ? "" : " ").append(p.hour).append(':').append(p.min);
        }
        return sb.toString();
    }
}
