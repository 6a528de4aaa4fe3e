package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfoList;
import com.norvidor.rmt.plc.data.PLCLanInfo;
import com.norvidor.rmt.plc.data.PLCPartQos;
import com.norvidor.rmt.plc.data.PLCPowerResult;
import com.norvidor.rmt.plc.data.PLCTimeResult;
import com.norvidor.rmt.plc.data.PLCTotalQos;
import com.norvidor.rmt.plc.data.PLCWanInfo;
import com.norvidor.rmt.plc.data.PLCWlanInfo;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PLC router is read as the device list opens it (DeviceOperator.refreshPlc), its home screen
 * asks for the admin password the router refuses to do without and shows the router's state, and
 * a Wi-Fi name saved on its network settings screen reaches the router (a WPA password too short
 * for the router's security is refused first); its device list shows the app's devices the router
 * has online. The password given is kept for the next start. Its version page offers no update
 * when the router is up to date. A router with no stored password is not sent another router's,
 * a manual time in the afternoon keeps its hour, and the network check ends on a WAN type it has
 * no name for.
 */
@RunWith(RobolectricTestRunner.class)
public class PlcRouterTest {
    private static final String ROUTER = "b4:43:0d:00:00:11";
    private DeviceSim devices;
    private ActivityController<PlcHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
    }

    @After
    public void tearDown() {
        // the screen's refresh timers and ping thread stop with it
        if (controller != null) controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
        RmtApplaction.deviceList.clear();
    }

    @Test
    public void theHomeShowsTheRouterAndANewWifiNameReachesIt() throws Exception {
        // the app knows only the SP2 socket, which the router has online
        RmtApplaction.deviceList.clear();
        ManageDevice socket = new ManageDevice();
        socket.setDeviceMac("b4:43:0d:00:00:01");
        socket.setDeviceType(10001);
        socket.setDeviceName("SP2 socket");
        RmtApplaction.deviceList.add(socket);
        ManageDevice device = readRouter();

        // no admin password stored yet: the router refuses the first change and the app asks for it
        PlcHomeActivity.mUserAdminPassword = null;
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(PlcHomeActivity.class).setup();
        PlcHomeActivity home = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.dialog_value)).setText("admin");
        ask.findViewById(R.id.dialog_yes).performClick();
        assertEquals("admin", PlcHomeActivity.mUserAdminPassword);

        // the router's Wi-Fi name, running time, traffic and online devices (the socket known, two others)
        assertEquals("plc-wifi", ((TextView) home.findViewById(R.id.tv_ssid)).getText().toString());
        waitFor(() -> "2".equals(home.mDeviceCountText.getText().toString()) && home.mRuntimeText.getText().length() > 0
                && home.mUpStreamText.getText().length() > 0);
        assertTrue(home.mRuntimeText.getText().toString().contains("12"));
        assertTrue(home.mDownStreamText.getText().toString().contains("80"));
        assertEquals("1", home.mDnaCountText.getText().toString());

        // the router's device list shows the known socket
        home.findViewById(R.id.btn_dna_device).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PlcDnaDeviceListActivity known = Robolectric.buildActivity(PlcDnaDeviceListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = known.findViewById(R.id.grid_device);
        assertEquals(1, grid.getAdapter().getCount());
        assertSame(socket, grid.getAdapter().getItem(0));

        // network settings open with the router's Wi-Fi, and the new name is saved on the router
        home.findViewById(R.id.btn_net_setting).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        PlcNetSettingActivity settings = Robolectric.buildActivity(PlcNetSettingActivity.class, next).setup().get();
        assertEquals("plc-wifi", settings.ssidEdit.getText().toString());
        // the router's WPA2 security shows as such and a WPA password of 5 characters is refused
        assertEquals("WPA2-PSK", settings.secmodeText.getText().toString());
        settings.passwordEdit.setText("abcde");
        settings.findViewById(R.id.btn_right).performClick();
        assertEquals(settings.getString(R.string.format_alert_pwd_length, 8), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        DelayedClickListener save = (DelayedClickListener) shadowOf((View) settings.findViewById(R.id.btn_right)).getOnClickListener();
        waitFor(() -> save.mEnable);
        settings.passwordEdit.setText("plc-pass1");
        settings.ssidEdit.setText("home-wifi");
        settings.findViewById(R.id.btn_right).performClick();
        waitFor(settings::isFinishing);
        byte[] wlan = RmtApplaction.networkUnit.sendData(ROUTER, "/view/wlan?method=info".getBytes(), 2, 3, 2).data;
        assertEquals("home-wifi", new Gson().fromJson(new String(wlan), PLCWlanInfo.class).getSsid());

        // after a restart the home reads the password stored with the router's id
        controller.pause().stop().destroy();
        PlcHomeActivity.mUserAdminPassword = null;
        controller = Robolectric.buildActivity(PlcHomeActivity.class).setup();
        assertEquals("admin", PlcHomeActivity.mUserAdminPassword);
    }

    /** The version page offers no update while the router runs the version the cloud publishes. */
    @Test
    public void theVersionPageOffersNoUpdateWhenUpToDate() throws Exception {
        CloudSim cloud = CloudSim.start("stubs/cloud.json");
        RmtApplaction.networkUnit.sendData(ROUTER, Packet.set("devinfo", Packet.map("version", "PLC1.06")), 2, 3, 2);
        PlcHomeActivity.mManageDevice = readRouter();
        PlcVersionActivity page = Robolectric.buildActivity(PlcVersionActivity.class).setup().get();
        TextView latest = page.findViewById(R.id.tv_newversion);
        waitFor(() -> "PLC1.06".equals(latest.getText().toString()));
        cloud.stop();
        assertEquals(View.GONE, page.findViewById(R.id.btn_update).getVisibility());
    }

    /** The router as the device list opens it: DeviceOperator.refreshPlc reads its base info. */
    private static ManageDevice readRouter() throws Exception {
        ManageDevice device = new ManageDevice();
        device.setId(16);
        device.setDeviceMac(ROUTER);
        device.setDeviceType(10014);
        device.setDeviceName("PLC router");
        device.setNews(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        List<ManageDevice> opened = new ArrayList<ManageDevice>();
        new DeviceOperator(list, helper).refreshPlc(device, opened::add);
        waitFor(() -> !opened.isEmpty());
        return device;
    }

    /**
     * A MAC timer saved from a device's timer list, for a device the router has online, shows in
     * that list: the router gives its MACs in the lower case the list compares them in.
     */
    @Test
    public void aSavedMacTimerShowsInTheDevicesTimerList() throws Exception {
        openTheRouterAsAdmin();
        byte[] online = RmtApplaction.networkUnit.sendData(ROUTER, "/view/router?method=get_online".getBytes(), 2, 3, 2).data;
        PLCDeviceInfo phone = new Gson().fromJson(new String(online), PLCDeviceInfoList.class).getList().get(1);
        Intent detail = new Intent().putExtra("INTENT_DEVICE", phone).putExtra("INTENT_ACTION", new PLCTotalQos())
                .putExtra("INTENT_CONFIG", new ArrayList<PLCPartQos>());
        Activity device = Robolectric.buildActivity(PlcUserWhiteDeviceDetailActivity.class, detail).setup().get();
        device.findViewById(R.id.layout_mac_timer).performClick();
        waitFor(() -> shadowOf(device).peekNextStartedActivity() != null);
        ActivityController<PlcMacTimeMissionActivity> timers = Robolectric.buildActivity(PlcMacTimeMissionActivity.class,
                shadowOf(device).getNextStartedActivity()).setup();
        timers.get().findViewById(R.id.btn_add_timer).performClick();
        PlcMacTimeSetActivity timer = Robolectric.buildActivity(PlcMacTimeSetActivity.class,
                shadowOf(timers.get()).getNextStartedActivity()).setup().get();
        // every day, 00:00 to 08:00
        timer.missionParam.setEveryday(1);
        timer.closeHourWheel.setCurrentItem(8);
        timer.findViewById(R.id.btn_right).performClick();
        waitFor(timer::isFinishing);
        timers.pause().resume();
        assertEquals(1, ((ListView) timers.get().findViewById(R.id.lv_timer)).getAdapter().getCount());
    }

    /** Turning QoS on from the common settings sends the stream limits the screen holds. */
    @Test
    public void turningQosOnKeepsTheStreamLimits() throws Exception {
        openTheRouterAsAdmin();
        PLCTotalQos qos = new PLCTotalQos();
        qos.setUpstream(2048);
        qos.setDownstream(4096);
        Intent open = new Intent().putExtra("INTENT_ACTION", qos).putExtra("INTENT_TYPE", new PLCPowerResult());
        PlcCommonSetActivity common = Robolectric.buildActivity(PlcCommonSetActivity.class, open).setup().get();
        common.findViewById(R.id.btn_enable).performClick();
        Gson gson = new Gson();
        waitFor(() -> gson.fromJson(new String(RmtApplaction.networkUnit.sendData(ROUTER,
                "/view/router?method=get_qos".getBytes(), 2, 3, 2).data), PLCTotalQos.class).getEnable() == 1);
        PLCTotalQos sent = gson.fromJson(new String(RmtApplaction.networkUnit.sendData(ROUTER,
                "/view/router?method=get_qos".getBytes(), 2, 3, 2).data), PLCTotalQos.class);
        assertEquals(2048, sent.getUpstream());
        assertEquals(4096, sent.getDownstream());
    }

    /** A LAN or WAN address the router refuses (a part over 255) is not shown as saved: its screen stays open. */
    @Test
    public void aChangeTheRouterRefusesIsNotShownAsSaved() throws Exception {
        openTheRouterAsAdmin();
        byte[] lanInfo = RmtApplaction.networkUnit.sendData(ROUTER, "/view/lan?method=info".getBytes(), 2, 3, 2).data;
        PlcLanSetActivity lan = Robolectric.buildActivity(PlcLanSetActivity.class,
                new Intent().putExtra("INTENT_ACTION", new Gson().fromJson(new String(lanInfo), PLCLanInfo.class))).setup().get();
        lan.ipEdit.setText("192.168.1.256");
        lan.findViewById(R.id.btn_right).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(lan.isFinishing());

        byte[] wanInfo = RmtApplaction.networkUnit.sendData(ROUTER, "/view/wan?method=info".getBytes(), 2, 3, 2).data;
        PLCWanInfo staticWan = new Gson().fromJson(new String(wanInfo), PLCWanInfo.class);
        staticWan.setMode("Static");
        PlcWanSetActivity wan = Robolectric.buildActivity(PlcWanSetActivity.class,
                new Intent().putExtra("INTENT_ACTION", staticWan)).setup().get();
        wan.ipEdit.setText("192.168.1.300");
        wan.maskEdit.setText("255.255.255.0");
        wan.gatewayEdit.setText("192.168.1.1");
        wan.firstDnsEdit.setText("192.168.1.1");
        wan.secondDnsEdit.setText("192.168.1.1");
        wan.findViewById(R.id.btn_right).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wan.isFinishing());
    }

    /** A device the router's scan finds online joins its device list on the UI thread, where the grid reads the list. */
    @Test
    public void aDeviceTheScanFindsJoinsTheListOnTheUiThread() throws Exception {
        openTheRouterAsAdmin();
        ManageDevice socket = new ManageDevice();
        socket.setDeviceMac("b4:43:0d:00:00:01");
        socket.setDeviceName("SP2 socket");
        RmtApplaction.deviceList.add(socket);
        List<PLCDeviceInfo> none = new ArrayList<PLCDeviceInfo>();
        PlcHomeActivity.mDeviceList = none;
        ActivityController<PlcDnaDeviceListActivity> opened = Robolectric.buildActivity(PlcDnaDeviceListActivity.class).setup();
        PlcDnaDeviceListActivity list = opened.get();
        GridView grid = list.findViewById(R.id.grid_device);
        try {
            list.refreshThread = list.new DeviceScanThread(null);
            list.refreshThread.start();
            // the scan's first poll, 2 s on, takes the router's online list and hands its change to the UI thread
            for (int i = 0; i < 100 && PlcHomeActivity.mDeviceList == none; i++) Thread.sleep(100);
            Thread.sleep(500);
            assertEquals(0, grid.getAdapter().getCount());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, grid.getAdapter().getCount());
        } finally {
            opened.pause().stop().destroy();
        }
    }

    /** The router as its home screen holds it once the admin password was given. */
    private static void openTheRouterAsAdmin() {
        PlcHomeActivity.mManageDevice = new ManageDevice();
        PlcHomeActivity.mManageDevice.setDeviceMac(ROUTER);
        PlcHomeActivity.mManageDevice.setDeviceType(10014);
        PlcHomeActivity.mUserAdminPassword = "admin";
    }

    /** The Wi-Fi timer shows the open time its wheels are turned to, as it is sent. */
    @Test
    public void theWifiTimerShowsTheOpenTimeTurnedTo() throws Exception {
        PlcWifiTimeSetActivity timer = Robolectric.buildActivity(PlcWifiTimeSetActivity.class).setup().get();
        timer.openHourWheel.setCurrentItem(22);
        assertEquals("22:00", timer.openTimeText.getText().toString());
        timer.openMinuteWheel.setCurrentItem(30);
        assertEquals("22:30", timer.openTimeText.getText().toString());
        assertEquals("22:30:00", timer.missionParam.getStarttime());
    }

    /** A router with no stored password is not sent the one kept from the router opened before it. */
    @Test
    public void aRouterWithNoStoredPasswordIsNotSentThePreviousOne() throws Exception {
        ManageDevice device = readRouter();
        PlcHomeActivity.mUserAdminPassword = "other-router";
        RmtApplaction.currentDevice = device;
        controller = Robolectric.buildActivity(PlcHomeActivity.class).setup();
        assertNull(PlcHomeActivity.mUserAdminPassword);
    }

    /** A manual router time in the afternoon opens the picker at that hour and is kept so. */
    @Test
    public void theTimePickerKeepsAnAfternoonHour() throws Exception {
        PLCTimeResult time = new PLCTimeResult();
        time.setEnable(0);
        time.setTime(Calendar.getInstance().get(Calendar.YEAR) + "-01-01T15:30:00");
        PlcTimeSetActivity page = Robolectric.buildActivity(PlcTimeSetActivity.class,
                new Intent().putExtra("INTENT_ACTION", time)).setup().get();
        page.findViewById(R.id.time_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(15, ((WheelView) picker.findViewById(R.id.wheel_timer_hour)).getCurrentItem());
        picker.findViewById(R.id.btn_yes).performClick();
        assertTrue(page.timeResult.getTime(), page.timeResult.getTime().endsWith("T15:30:00"));
    }

    /** A WAN type the network check has no name for ends the check as no network. */
    @Test
    public void theNetworkCheckEndsOnAnUnnamedWanType() throws Exception {
        PlcHomeActivity.mManageDevice = readRouter();
        PlcHomeActivity.mUserAdminPassword = "admin";
        RmtApplaction.networkUnit.sendData(ROUTER, Packet.set("wan_type", Packet.map("wantype", "STATIC")), 2, 3, 2);
        PlcSuperviseActivity check = Robolectric.buildActivity(PlcSuperviseActivity.class).setup().get();
        TextView result = check.findViewById(R.id.tv_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(check.getString(R.string.tag_no_net), result.getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
