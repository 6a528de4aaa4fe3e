package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.IrTableSaver;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The air-conditioner screen builds a code from the stored state through the code library and
 * sends it through RemoteSender to the RM2 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RmAcActivityTest {
    private static final String RM2 = "b4:43:0d:00:00:03";
    private DeviceSim devices;
    private ActivityController<RmAcActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void powerAndTemperatureUpSendTheAcCode() throws Exception {
        openRm2();

        // The remote stored as IrTableSaver stores a downloaded table: a type-0 SubIRTableData,
        // its CloudCodeData and the code file in Settings.CLOUD_CODE_PATH.
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        TableUtils.clearTable(helper.getConnectionSource(), CloudCodeData.class);
        SubIRTableData remote = new SubIRTableData();
        remote.setId(1);
        remote.setDeviceId(1);
        remote.setType(0);
        remote.setName("AC");
        new SubIRTableDataDao(helper).createOrUpdate(remote);
        CloudCodeData code = new CloudCodeData();
        code.setCodeName("1.gz");
        code.setSubIRId(1);
        new CloudCodeDataDao(helper).createOrUpdate(code);
        OpenHelperManager.releaseHelper();
        BLIrdaConProduct product = new BLIrdaConProduct();
        product.name = "ac_1234";
        product.min_temperature = 16;
        product.max_temperature = 30;
        product.status_count = 2;
        product.status = new int[] {0, 1};
        product.mode_count = 2;
        product.mode = new int[] {0, 1};
        product.windspeed_count = 2;
        product.windspeed = new int[] {0, 1};
        try (FileWriter w = new FileWriter(new File(Settings.CLOUD_CODE_PATH, "1.gz"))) {
            w.write(Packet.GSON.toJson(product));
        }

        controller = Robolectric.buildActivity(RmAcActivity.class, new Intent()
                .putExtra("INTENT_SUB_RM", remote).putExtra("INTENT_JUST_CREATED", false)).setup();
        RmAcActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView temp = (TextView) activity.findViewById(R.id.tem_view);
        // below the library's minimum, shown at it; switched off, the adjusting buttons are off
        assertEquals("16", temp.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_ac_tem_add).isEnabled());

        activity.findViewById(R.id.btn_ac_power).performClick();
        waitFor(() -> sentState(activity) != null && sentState(activity).get("status").getAsInt() == 1);
        assertTrue(activity.findViewById(R.id.btn_ac_tem_add).isEnabled());

        activity.findViewById(R.id.btn_ac_tem_add).performClick();
        waitFor(() -> sentState(activity).get("temperature").getAsInt() == 17);
        assertEquals("17", temp.getText().toString());
        // the state is stored once the device answered
        waitFor(() -> storedTemperature(activity) == 17);
    }

    /** The state in the air-conditioner code the RM2 stand-in last sent out, or null. */
    private static JsonObject sentState(RmAcActivity activity) {
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        SendDataResultInfo learned = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetStudyCodeBytes(), 2, 3, 2);
        byte[] sent = learned == null ? null : parser.BLRM2StudyCodeResultParse(learned.data);
        if (sent == null) {
            return null;
        }
        JsonObject packet = Packet.read(sent);
        if (!"ac".equals(packet.get("op").getAsString()) || !"ac_1234".equals(packet.get("key").getAsString())) {
            return null;
        }
        return packet.getAsJsonObject("val").getAsJsonObject("state");
    }

    private static int storedTemperature(RmAcActivity activity) {
        try {
            return new CloudCodeDataDao(activity.getHelper()).queryCloudCodeByTemId(1).getTem();
        } catch (Exception e) {
            return -1;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * An AC whose remote the cloud matched (cloud.json's first table): its sleep switch, with no
     * curve kept yet, asks for the hours and opens the curve; its save puts the five sleep timers
     * on the RM2, and back on the AC screen sleep is on.
     */
    @Test
    public void aCloudMatchedAcsSleepCurveTurnsOnAndSetsItsTimers() throws Exception {
        CloudSim cloud = CloudSim.start("stubs/cloud.json");
        try {
            ManageDevice device = openRm2();
            // no remote and no curve kept (the database may outlive other tests)
            DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
            TableUtils.clearTable(helper.getConnectionSource(), CloudCodeData.class);
            TableUtils.clearTable(helper.getConnectionSource(), SubIRTableData.class);
            TableUtils.clearTable(helper.getConnectionSource(), AcSleepCurve.class);
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // the code learned from the AC's own remote (cloud.json's first table's), matched in the cloud
            SubIRTableData[] saved = new SubIRTableData[1];
            new IrTableSaver(home, helper, device, new IrTableSaver.SaveCallback() {
                @Override
                public void onSaved(SubIRTableData data) {
                    saved[0] = data;
                }

                @Override
                public void onComplete() {
                }
            }).match(Base64.getDecoder().decode("JgAEAAEKIAM="));
            waitFor(() -> saved[0] != null);
            OpenHelperManager.releaseHelper();

            controller = Robolectric.buildActivity(RmAcActivity.class, new Intent()
                    .putExtra("INTENT_SUB_RM", saved[0]).putExtra("INTENT_JUST_CREATED", false)).setup();
            RmAcActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.iv_ac_sleep_toggle).performClick();
            // no curve kept yet: the hours of a new one
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hour_start_view) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RmAcEditSleepCurveActivity.class.getName(), next.getComponent().getClassName());
            RmAcEditSleepCurveActivity editor = Robolectric.buildActivity(RmAcEditSleepCurveActivity.class, next).setup().get();
            editor.findViewById(R.id.iv_save).performClick();
            waitFor(editor::isFinishing);

            BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
            SendDataResultInfo timers = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetTimerTaskListBytes(), 2, 3, 2);
            assertEquals(5, parser.BLRM2TimerTaskListResultParse(timers.data).timerList.size());
            controller.pause().resume();
            waitFor(() -> activity.sleepOn);
        } finally {
            cloud.stop();
        }
    }

    /** Opened with the AC's code but without a curve, the curve editor closes. */
    @Test
    public void theCurveEditorWithoutACurveCloses() throws Exception {
        openRm2();
        BLIrdaConProduct product = new BLIrdaConProduct();
        product.name = "ac_1234";
        try (FileWriter w = new FileWriter(new File(Settings.CLOUD_CODE_PATH, "1.gz"))) {
            w.write(Packet.GSON.toJson(product));
        }
        CloudCodeData code = new CloudCodeData();
        code.setCodeName("1.gz");
        RmAcEditSleepCurveActivity editor = Robolectric.buildActivity(RmAcEditSleepCurveActivity.class,
                new Intent().putExtra("INTENT_CODE_DATA", code)).create().get();
        assertTrue(editor.isFinishing());
    }

    /** The RM2 as the app holds it once opened, the current device. */
    private static ManageDevice openRm2() {
        ManageDevice device = new ManageDevice();
        device.setId(1);
        device.setDeviceMac(RM2);
        device.setDeviceType(10002);
        device.setDeviceName("RM2");
        // the timer list the app reads from the device on opening it: none
        device.setRm2TimerTaskInfoList(new ArrayList<>());
        RmtApplaction.currentDevice = device;
        return device;
    }
}
