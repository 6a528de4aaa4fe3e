package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SensorUseInfo;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.S1AllSensorHistoryActivity;
import com.norvidor.rmt.activity.S1EditSensorNameActivity;
import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.activity.S1PartsInfoActivity;
import com.norvidor.rmt.activity.S1SensorDeviceInfoActivity;
import com.norvidor.rmt.activity.S1SensorInfoActivity;
import com.norvidor.rmt.activity.S1SetAtHomeWarningActivity;
import com.norvidor.rmt.activity.S1SetPartsInfoActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
 * The S1 home screen reads the hub's sensors, alarm state and protect mode from the hub stand-in
 * and shows them: one row per sensor by name, the red light while a sensor alarms, the mode's icon.
 * A scanned sensor QR code is looked up on the sensor cloud and added to the hub; the alarm light
 * clears the alarm, then opens the alarm history that the cloud answers from the hub's events.
 * The sensor and alert screens opened from there show what the hub holds and save back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class S1HomeFragmentTest {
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
        unit.sendData(S1, parser.s1AddNewSensor(sensor("Door", 1)), 1, 1, 1);
        unit.sendData(S1, parser.s1AddNewSensor(sensor("Window", 2)), 1, 1, 1);
        int[] config = new int[32];
        config[0] = 1;
        unit.sendData(S1, parser.s1SetSystemConfig(config), 1, 1, 1);
        // the hub's own doing: the door sensor (index 1) raises its alarm
        unit.sendData(S1, Packet.set("statusList", Collections.singletonList(Packet.map("index", 1, "status", 1))), 1, 1, 1);
        ManageDevice hub = new ManageDevice();
        hub.setDeviceMac(S1);
        hub.setDeviceType(10018);
        hub.setDeviceName("S1 hub");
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
    public void showsTheHubsSensorsAlarmAndMode() throws Exception {
        FragmentActivity activity = (opened = Robolectric.buildActivity(S1HomeActivity.class).setup()).get();
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        ListView sensors = (ListView) view.findViewById(R.id.sensor_listview);
        // the list is the reload's last device query; a few more rounds let every answer land
        for (int i = 0, after = 0; i < 50 && after < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (sensors.getAdapter().getCount() == 2) after++;
        }
        assertEquals(View.VISIBLE, sensors.getVisibility());
        assertEquals(2, sensors.getAdapter().getCount());
        View row = sensors.getAdapter().getView(1, null, sensors);
        assertEquals("Window", ((TextView) row.findViewById(R.id.sensor_type)).getText().toString());
        assertEquals(R.drawable.s1_scanning_warning_red,
                shadowOf(view.findViewById(R.id.scan_warning_img).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.s1_warning_in,
                shadowOf(view.findViewById(R.id.check_safe_data_img).getBackground()).getCreatedFromResId());
    }

    @Test
    public void addsASensorByItsQrCode() throws Exception {
        ActivityController<S1HomeActivity> home = Robolectric.buildActivity(S1HomeActivity.class).setup();
        // the scanner hands the home its codes: vendor 01, product 31 (door), device 0x1234 (little-endian)
        home.newIntent(new Intent().putExtra("INTENT_ACTION", "BLS1013134120000"));
        waitFor(() -> sensorsOnHub().size() == 3);
        S1SensorInfo added = sensorsOnHub().get(2);
        assertEquals("Door sensor", new String(added.getName()).trim());
        assertEquals(0x1234, added.getDevice_id());
        // the door is always on (protect_set "1"): its accessory screen shows no alert switches
        Button yes = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.alert_cancle_button);
        waitFor(() -> yes.getText().toString().equals(home.get().getString(R.string.yes)));
        yes.performClick();
        S1PartsInfoActivity parts = Robolectric.buildActivity(S1PartsInfoActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, parts.findViewById(R.id.btn_s1_warning).getVisibility());
        home.pause().stop().destroy();
        // its info screen shows the delay the hub holds for its reading
        S1SensorInfoActivity info = Robolectric.buildActivity(S1SensorInfoActivity.class, new Intent().putExtra("INTENT_ACTION", added)).setup().get();
        TextView delay = (TextView) info.findViewById(R.id.state_change_delay_view);
        waitFor(() -> delay.length() > 0);
        assertEquals(info.getString(R.string.format_minute, 0), delay.getText().toString());
    }

    /** The at-home alert screen opens its duration wheel at the saved minutes; a reopened screen shows the choices saved. */
    @Test
    public void theAtHomeAlertScreenShowsWhatWasSaved() throws Exception {
        unit.sendData(S1, parser.s1SetAlarmNoticeTime(0, 10), 1, 1, 1);
        S1SetAtHomeWarningActivity screen = Robolectric.buildActivity(S1SetAtHomeWarningActivity.class).setup().get();
        ListView atHome = (ListView) screen.findViewById(R.id.at_home_sensor_list);
        TextView duration = (TextView) screen.findViewById(R.id.alarm_time_view);
        waitFor(() -> atHome.getAdapter().getCount() == 2 && duration.length() > 0
                && screen.findViewById(R.id.set_delay_time_layout).getVisibility() == View.GONE);
        screen.findViewById(R.id.set_alarm_time_layout).performClick();
        assertEquals(10, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.value_list_center)).getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();
        // the door alerts at home; the alarm delay switched on (5:00)
        atHome.getAdapter().getView(0, null, atHome).findViewById(R.id.btn_switch).performClick();
        screen.findViewById(R.id.btn_s1_warning_delay).performClick();
        screen.findViewById(R.id.btn_right).performClick();
        waitFor(screen::isFinishing);

        S1SetAtHomeWarningActivity again = Robolectric.buildActivity(S1SetAtHomeWarningActivity.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.at_home_sensor_list);
        TextView delay = (TextView) again.findViewById(R.id.delay_time_view);
        waitFor(() -> list.getAdapter().getCount() == 2 && delay.length() > 0);
        assertEquals(AppHelper.formatDelayTime(5, 0), delay.getText().toString());
        assertEquals(R.drawable.switch_on, shadowOf(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_switch).getBackground()).getCreatedFromResId());
    }

    @Test
    public void savingASensorsDeviceInfoKeepsItsPlaceAndUsage() throws Exception {
        giveTheFirstSensorUseTwoAndApplyThree();
        S1SensorDeviceInfoActivity screen = Robolectric.buildActivity(S1SensorDeviceInfoActivity.class,
                new Intent().putExtra("INTENT_ACTION", sensorsOnHub().get(0))).setup().get();
        screen.findViewById(R.id.btn_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals(2, sensorsOnHub().get(0).getUse());
        assertEquals(3, sensorsOnHub().get(0).getApply());
    }

    /** The accessory editor, saved without picking a place or an item, keeps the ones the hub holds. */
    @Test
    public void savingASensorsPartsInfoKeepsItsPlaceAndUsage() throws Exception {
        giveTheFirstSensorUseTwoAndApplyThree();
        S1CloudSensorInfo cloudInfo = new S1CloudSensorInfo();
        cloudInfo.setProduct_id("49");
        cloudInfo.setProduct_name("Door sensor");
        S1SetPartsInfoActivity screen = Robolectric.buildActivity(S1SetPartsInfoActivity.class, new Intent()
                .putExtra("INTENT_ACTION", sensorsOnHub().get(0)).putExtra("INTENT_INDEX", cloudInfo)).setup().get();
        screen.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(2, sensorsOnHub().get(0).getUse());
        assertEquals(3, sensorsOnHub().get(0).getApply());
    }

    /** Stores use 2 and apply 3 for the hub's first sensor, as a saved device info does. */
    private void giveTheFirstSensorUseTwoAndApplyThree() {
        S1SensorUseInfo use = new S1SensorUseInfo();
        use.setIndex(1);
        use.setUse(2);
        use.setApply(3);
        unit.sendData(S1, parser.s1SetSensorUseInfo(use), 1, 1, 1);
    }

    @Test
    public void clearsTheAlarmThenShowsItsHistory() throws Exception {
        ActivityController<S1HomeActivity> home = Robolectric.buildActivity(S1HomeActivity.class).setup();
        S1HomeFragment fragment = (S1HomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View light = fragment.getView().findViewById(R.id.scan_warning_img);
        waitFor(() -> fragment.hasAlarm && fragment.sensorList.size() == 2);
        fragment.getView().findViewById(R.id.check_safe_data_img).performClick();
        // the next alarm polls find no alarm: the light turns back and the next tap opens the history
        waitFor(() -> !fragment.hasAlarm);
        assertEquals(R.drawable.s1_scanning_warning_yellow, shadowOf(light.getBackground()).getCreatedFromResId());
        fragment.getView().findViewById(R.id.check_safe_data_img).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(S1AllSensorHistoryActivity.class.getName(), next.getComponent().getClassName());
        home.pause().stop().destroy();

        ListView history = (ListView) Robolectric.buildActivity(S1AllSensorHistoryActivity.class, next).setup().get()
                .findViewById(R.id.sub_sensor_listview);
        waitFor(() -> history.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < history.getAdapter().getCount(); i++) {
            rows.add(((TextView) history.getAdapter().getView(i, null, history).findViewById(R.id.state_view)).getText().toString());
        }
        assertTrue(rows.toString(), rows.contains("Door alarm"));
        assertTrue(rows.toString(), rows.contains("Window armed at home"));
    }

    /** A name of accented letters (two bytes each) is cut to the hub's 22 bytes: 11 letters. */
    @Test
    public void anAccentedNameIsCutToTheHubsLength() throws Exception {
        S1EditSensorNameActivity screen = Robolectric.buildActivity(S1EditSensorNameActivity.class,
                new Intent().putExtra("INTENT_ACTION", sensorsOnHub().get(0))).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.sensor_name);
        name.setText("\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9");
        assertEquals("\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9", name.getText().toString());
    }

    private List<S1SensorInfo> sensorsOnHub() {
        return parser.s1ParseSensorList(unit.sendData(S1, parser.s1GetSensorList(), 1, 1, 1).data);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static S1SensorInfo sensor(String name, long deviceId) {
        S1SensorInfo info = new S1SensorInfo();
        info.setName(name.getBytes());
        info.setDevice_id(deviceId);
        info.setSub(new ArrayList<>());
        return info;
    }
}
