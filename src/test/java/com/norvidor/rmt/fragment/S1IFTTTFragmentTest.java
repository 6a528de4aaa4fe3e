package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.S1AddIFTTTActivity;
import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.activity.S1SelectTimeActivity;
import com.norvidor.rmt.activity.S1SelectTriggerActivity;
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1CommandSceneInfo;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The S1 kit's rule list in S1HomeActivity's side menu lists the rules the hub holds, and a rule
 * deleted through the list's long press is gone from the hub and from the list. A rule saved on
 * the rule screen is stored on the sensor cloud, fetched by the hub, and named in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class S1IFTTTFragmentTest {
    /** The last home screen opened, closed after the test. */
    private ActivityController<S1HomeActivity> opened;
    private static final String S1 = "b4:43:0d:00:00:05";
    private final BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
    private DeviceSim devices;
    private CloudSim cloud;
    private BLNetworkUnit unit;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        cloud = CloudSim.start("stubs/cloud.json");
        unit = BLNetworkUnit.getInstanceBlNetworkUnit(RuntimeEnvironment.getApplication());
        unit.sendData(S1, parser.s1AddIfttt(new byte[] {1}, "rule-a".getBytes()), 1, 1, 1);
        unit.sendData(S1, parser.s1AddIfttt(new byte[] {2}, "rule-b".getBytes()), 1, 1, 1);
        ManageDevice hub = new ManageDevice();
        hub.setDeviceMac(S1);
        hub.setDeviceType(10018);
        hub.setDeviceName("S1 hub");
        // the opener (DeviceOperator.refreshS1Sensors) gives the device the hub's sensor list: none
        hub.setS1SensorInfoList(new ArrayList<S1SensorInfo>());
        RmtApplaction.currentDevice = hub;
    }

    @After
    public void tearDown() {
        // the screen's poll timer stops with it
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        devices.stop();
        cloud.stop();
    }

    @Test
    public void listsTheHubsRulesAndDeletesOne() throws Exception {
        FragmentActivity activity = (opened = Robolectric.buildActivity(S1HomeActivity.class).setup()).get();
        S1IFTTTFragment fragment = (S1IFTTTFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        ListView list = (ListView) fragment.getView().findViewById(R.id.ifttt_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("02", ((S1IFTTT) list.getAdapter().getItem(0)).getId());

        List<S1IFTTT> onHub = parser.s1ParseIftttList(unit.sendData(S1, parser.s1GetIfttt(), 1, 1, 1).data);
        assertEquals(1, onHub.size());
        assertEquals("02", onHub.get(0).getId());
    }

    @Test
    public void savesARuleThatTheListNames() throws Exception {
        S1CloudIftttInfo rule = new S1CloudIftttInfo();
        rule.setIftttName("Caution lights");
        S1IftttSensorInfo caution = new S1IftttSensorInfo();
        caution.setSensor(64);
        rule.getSensorList().add(caution);
        S1CommandSceneInfo scene = new S1CommandSceneInfo();
        scene.setName("Lights on");
        rule.getCommandInfo().getSceneCommandList().add(scene);
        ActivityController<S1AddIFTTTActivity> screen = Robolectric.buildActivity(S1AddIFTTTActivity.class).setup();
        // the trigger and command screens hand the rule they built back to this screen (singleTask)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.get().getPackageManager()
                .getActivityInfo(screen.get().getComponentName(), 0).launchMode);
        S1AddIFTTTActivity add = screen.newIntent(new Intent().putExtra("INTENT_ACTION", rule)).get();
        add.findViewById(R.id.btn_right).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(add.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(3, parser.s1ParseIftttList(unit.sendData(S1, parser.s1GetIfttt(), 1, 1, 1).data).size());

        FragmentActivity activity = (opened = Robolectric.buildActivity(S1HomeActivity.class).setup()).get();
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView().findViewById(R.id.ifttt_list);
        TextView[] name = new TextView[1];
        waitFor(() -> list.getAdapter().getCount() == 3
                && "Caution lights".equals((name[0] = list.getAdapter().getView(2, null, list).findViewById(R.id.iftt_all)).getText().toString()));
        assertEquals("Caution lights", name[0].getText().toString());
    }

    /** The door sensor, added to the hub and picked on the rule's trigger screen, is the rule's trigger: its first slot, 0. */
    @Test
    public void theTriggerPickerStoresTheChosenSensor() throws Exception {
        S1SensorInfo door = new S1SensorInfo();
        door.setName("Door".getBytes());
        door.setVendor_id(1);
        door.setProduct_id(49);
        door.setDevice_id(4660);
        door.setSub(new ArrayList<>());
        unit.sendData(S1, parser.s1AddNewSensor(door), 1, 1, 1);
        // the opener gives the device the hub's sensor list
        RmtApplaction.currentDevice.setS1SensorInfoList(parser.s1ParseSensorList(unit.sendData(S1, parser.s1GetSensorList(), 1, 1, 1).data));
        // the S1 home has looked the sensor up on the sensor cloud, which keeps its description
        List<S1CloudSensorInfo> described = new ArrayList<>();
        new S1SensorUnit(RuntimeEnvironment.getApplication()).querySensorInfo(door, described::add);
        waitFor(() -> !described.isEmpty());
        S1SelectTriggerActivity picker = Robolectric.buildActivity(S1SelectTriggerActivity.class,
                new Intent().putExtra("INTENT_ACTION", new S1CloudIftttInfo())).setup().get();
        shadowOf((ListView) picker.findViewById(R.id.environment_lsit)).performItemClick(0);
        // the menu's title row, then the door's states: "Open"
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(2);
        picker.findViewById(R.id.btn_right).performClick();

        S1CloudIftttInfo rule = (S1CloudIftttInfo) shadowOf(picker).getResultIntent().getSerializableExtra("INTENT_ACTION");
        assertEquals(1, rule.getSensorList().size());
        assertEquals(0, rule.getSensorList().get(0).getSensor());
    }

    /** Two rows asking for the same sensor while the first look-up runs both get its description. */
    @Test
    public void twoLookUpsOfTheSameSensorBothGetItsDescription() throws Exception {
        S1SensorInfo door = new S1SensorInfo();
        door.setVendor_id(1);
        door.setProduct_id(49);
        door.setDevice_id(4660);
        new File(Settings.S1_SENSOR_CACHE_PATH, "1494660").delete();
        List<S1CloudSensorInfo> first = new ArrayList<>();
        List<S1CloudSensorInfo> second = new ArrayList<>();
        S1SensorUnit sensors = new S1SensorUnit(RuntimeEnvironment.getApplication());
        sensors.querySensorInfo(door, first::add);
        sensors.querySensorInfo(door, second::add);
        waitFor(() -> !first.isEmpty() && !second.isEmpty());
        assertEquals("Door sensor", second.get(0).getProduct_name());
    }

    /**
     * A rule's days are kept in the hub's time, an hour ahead here: Sunday 00:30 shows as Saturday
     * 23:30. Confirming the days shown, without picking a time first, keeps Sunday.
     */
    @Test
    public void theRulesDaysStayWhenConfirmedAcrossMidnight() throws Exception {
        S1CloudIftttInfo rule = new S1CloudIftttInfo();
        rule.setTimerEnable(1);
        rule.setStartTimerHour(0);
        rule.setStartTimerMin(30);
        rule.setEndTimerHour(1);
        rule.setEndTimerMin(30);
        rule.setWeek(new int[] {1, 0, 0, 0, 0, 0, 0});
        long scanTime = RmtApplaction.lastScanTime;
        RmtApplaction.lastScanTime = 3600000L;
        try {
            S1SelectTimeActivity screen = Robolectric.buildActivity(S1SelectTimeActivity.class,
                    new Intent().putExtra("INTENT_ACTION", rule)).setup().get();
            screen.findViewById(R.id.set_weeks_layout).performClick();
            ShadowActivity shadow = shadowOf(screen);
            Intent weeks = shadow.getNextStartedActivityForResult().intent;
            assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 1}, weeks.getIntArrayExtra("INTENT_ADD_TIMER"));
            shadow.receiveResult(weeks, Activity.RESULT_OK,
                    new Intent().putExtra("INTENT_ADD_TIMER", weeks.getIntArrayExtra("INTENT_ADD_TIMER")));
            screen.findViewById(R.id.btn_right).performClick();
            S1CloudIftttInfo saved = (S1CloudIftttInfo) shadow.getResultIntent().getSerializableExtra("INTENT_ACTION");
            assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0, 0}, saved.getWeek());
        } finally {
            RmtApplaction.lastScanTime = scanTime;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
