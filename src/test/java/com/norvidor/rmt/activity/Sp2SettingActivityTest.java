package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SharedPrefsHelper;
import com.norvidor.rmt.db.data.ManageDevice;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A plug's settings: its firmware versions and its WeChat QR code (and an S1 sensor's), from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class Sp2SettingActivityTest {
    private DeviceSim devices;
    private CloudSim cloud;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        cloud = CloudSim.start("stubs/cloud.json");
    }

    @After
    public void tearDown() {
        cloud.stop();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    /** Opens the settings of the SP mini v2 at the MAC given and taps the row given. */
    private static Sp2SettingActivity tap(String mac, int row) {
        Sp2SettingActivity settings = open(mac);
        settings.findViewById(row).performClick();
        return settings;
    }

    /** Opens the settings of the SP mini v2 at the MAC given. */
    private static Sp2SettingActivity open(String mac) {
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(mac);
        device.setDeviceType(10024);
        device.setDeviceName("SP mini v2");
        RmtApplaction.currentDevice = device;
        return Robolectric.buildActivity(Sp2SettingActivity.class).setup().get();
    }

    private static FirmwareUpdateActivity openFirmware(String mac) throws Exception {
        Sp2SettingActivity settings = tap(mac, R.id.set_firmware_update_layout);
        FirmwareUpdateActivity firmware = Robolectric.buildActivity(FirmwareUpdateActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null || !firmware.versions.isEmpty());
        return firmware;
    }

    @Test
    public void firmwareListsThePlugsVersionsNotOlderThanItsOwn() throws Exception {
        FirmwareUpdateActivity firmware = openFirmware("b4:43:0d:00:00:0b");
        assertEquals(2, firmware.versions.size());
        assertEquals("40", firmware.versions.get(0).getVersion());
        assertEquals("42", firmware.versions.get(1).getVersion());
        assertEquals("Version 40", ((TextView) firmware.findViewById(R.id.firmware_version)).getText().toString());
    }

    @Test
    public void aPlugThatDoesNotAnswerShowsNoVersion() throws Exception {
        FirmwareUpdateActivity firmware = openFirmware("b4:43:0d:00:00:99");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
        assertTrue(firmware.versions.isEmpty());
        assertEquals("", ((TextView) firmware.findViewById(R.id.firmware_version)).getText().toString());
    }

    @Test
    public void aWeChatQrCodeIsCreatedThenQueried() throws Exception {
        Sp2SettingActivity settings = tap("b4:43:0d:00:00:0b", R.id.create_qr_layout);
        WeixinControlListActivity list = Robolectric.buildActivity(WeixinControlListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent created = shadowOf(list).getNextStartedActivity();
        assertTrue(created.getStringExtra("INTENT_ACTION").startsWith("http://we.qq.com/d/"));
        WeiXinQrActivity qr = Robolectric.buildActivity(WeiXinQrActivity.class, created).setup().get();
        assertNotNull(qr.qrImage.getDrawable());

        settings.findViewById(R.id.query_qrcode_layout).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(created.getStringExtra("INTENT_ACTION"), shadowOf(settings).getNextStartedActivity().getStringExtra("INTENT_ACTION"));
    }

    /** A sensor's WeChat QR code carries the ticket made for its S1 hub and the sensor's ids. */
    @Test
    public void anS1SensorQrCodeCarriesItsHubsTicket() throws Exception {
        ManageDevice hub = new ManageDevice();
        hub.setDeviceMac("b4:43:0d:00:00:05");
        hub.setDeviceType(10018);
        RmtApplaction.currentDevice = hub;
        WeixinControlListActivity list = Robolectric.buildActivity(WeixinControlListActivity.class).setup().get();
        list.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        String ticket = shadowOf(list).getNextStartedActivity().getStringExtra("INTENT_ACTION").split("#")[0];

        S1SensorInfo sensor = new S1SensorInfo();
        sensor.setName("Door".getBytes());
        sensor.setVendor_id(1);
        sensor.setProduct_id(49);
        sensor.setDevice_id(4660);
        S1SensorInfoActivity info = Robolectric.buildActivity(S1SensorInfoActivity.class,
                new Intent().putExtra("INTENT_ACTION", sensor)).setup().get();
        info.findViewById(R.id.query_qrcode_layout).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        String qr = shadowOf(info).getNextStartedActivity().getStringExtra("INTENT_ACTION");
        assertTrue(qr, qr.startsWith(ticket + "#") && qr.contains("\"subdevid\":\"" + AppHelper.intToHex(1) + AppHelper.intToHex(49)));
    }

    /** A followed plug shows its push switch on, and a tap unfollows it. */
    @Test
    public void thePushSwitchShowsAFollowedPlugAndUnfollowsIt() throws Exception {
        AccountTest.register(new Intent(), false);
        SharedPrefsHelper.putString(RmtApplaction.appContext, "PREFER_PUSH_TOKEN", "push-token-1");
        assertTrue(RmtApplaction.aliPushUnit.followDevice("b4:43:0d:00:00:0b", true));
        Sp2SettingActivity settings = open("b4:43:0d:00:00:0b");
        ImageView push = settings.findViewById(R.id.btn_push_enable);
        // the query has ended when its progress dialog is gone
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.switch_on, shadowOf(push.getDrawable()).getCreatedFromResId());

        push.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.switch_off, shadowOf(push.getDrawable()).getCreatedFromResId());
        assertEquals(2, RmtApplaction.aliPushUnit.queryFollowState("b4:43:0d:00:00:0b"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
