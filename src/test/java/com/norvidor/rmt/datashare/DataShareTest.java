package com.norvidor.rmt.datashare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.ShareAppDataActivity;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.receiver.HttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * One phone shares its devices and remotes (zip served over HTTP, found by a UDP search), the
 * other finds it, downloads and imports them: both phones are this app, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DataShareTest {
    private static final byte[] CODE = {0x26, 0x00, 0x04, 0x00, (byte) 0x80, 0x10};
    private DatabaseHelper helper;
    private ServiceController<HttpService> server;
    private AlertDialog sharing;

    @Before
    public void setUp() throws Exception {
        // This run's own ports for the share server and the search answer.
        try (ServerSocket tcp = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
            System.setProperty("rmt.port.48815", String.valueOf(tcp.getLocalPort()));
            System.setProperty("rmt.port.48831", String.valueOf(udp.getLocalPort()));
        }
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        clearTables();
        wifi(true);
    }

    @After
    public void tearDown() {
        if (sharing != null && sharing.isShowing()) {
            sharing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        if (server != null) {
            server.destroy();
        }
        OpenHelperManager.releaseHelper();
        System.clearProperty("rmt.port.48815");
        System.clearProperty("rmt.port.48831");
    }

    @Test
    public void sharedDevicesAndRemotesArriveOnTheOtherPhone() throws Exception {
        storeRemote(3, 5, 7, 9);
        WifiInfo network = ShadowWifiInfo.newInstance();
        shadowOf(network).setSSID("home-net");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(network);
        ShareAppDataActivity activity = Robolectric.buildActivity(ShareAppDataActivity.class).setup().get();

        // Share: export and zip, then the HTTP service and the search answer run until stopped.
        activity.findViewById(R.id.btn_share).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "sharing did not start");
        sharing = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the Wi-Fi it shares on, without the quotes getSSID gives.
        assertEquals("Wi-Fi: home-net", shadowOf(sharing).getTitle().toString());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(HttpService.class.getName(), service.getComponent().getClassName());
        server = Robolectric.buildService(HttpService.class, service).create().startCommand(0, 1);

        // The receiving phone: none of the rows, nor the exported files.
        clearTables();
        for (File exported : new File(Settings.SHARED_DATA_PATH).listFiles()) {
            exported.delete();
        }

        activity.findViewById(R.id.btn_input).performClick();
        waitUntil(() -> menu() != null, "no sharing phone was found");
        ListView hosts = (ListView) menu().findViewById(R.id.content_list);
        assertEquals(1, hosts.getAdapter().getCount());
        hosts.performItemClick(null, 0, 0);
        waitUntil(() -> activity.getString(R.string.update_success).equals(latestMessage()), "the import did not finish");

        ManageDevice device = new ManageDeviceDao(helper).queryForId(3L);
        assertEquals("b4:43:0d:00:00:03", device.getDeviceMac());
        assertEquals("Living room RM2", device.getActualDeviceName());
        assertArrayEquals(new byte[] {1, 2, -3}, device.getPublicKey());
        assertEquals("TV", new SubIRTableDataDao(helper).queryForId(5L).getName());
        assertEquals(5, new ButtonDataDao(helper).queryForId(7L).getSubIRId());
        assertArrayEquals(CODE, new CodeDataDao(helper).queryForId(9L).getIrCode());
        assertEquals("b4:43:0d:00:00:03", RmtApplaction.deviceList.get(0).getDeviceMac());

        // The share server gives nothing outside its folder.
        HttpURLConnection outside = (HttpURLConnection) new URL("http://127.0.0.1:"
                + System.getProperty("rmt.port.48815") + "/%2e%2e/SharedData/jsonDevice").openConnection();
        assertEquals(403, outside.getResponseCode());
    }

    @Test
    public void withoutWifiOrAReachableSharingPhoneNothingIsImported() throws Exception {
        ShareAppDataActivity activity = Robolectric.buildActivity(ShareAppDataActivity.class).setup().get();
        wifi(false);
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(activity.getString(R.string.err_network_ont_wifi), ShadowToast.getTextOfLatestToast());

        // On Wi-Fi, no phone answers the search.
        wifi(true);
        activity.findViewById(R.id.btn_input).performClick();
        waitUntil(() -> activity.getString(R.string.share_fail).equals(ShadowToast.getTextOfLatestToast()),
                "no message when no phone answered");
        assertNull(menu());

        // A phone was picked but serves nothing: the download fails with its message.
        HostInfo gone = new HostInfo();
        gone.host = "127.0.0.1";
        gone.port = Integer.getInteger("rmt.port.48815");
        List<HostInfo> hosts = new ArrayList<HostInfo>();
        hosts.add(gone);
        new HostClickListener(new PutInDataUnit(activity), hosts).onClick(0);
        waitUntil(() -> activity.getString(R.string.download_fail).equals(latestMessage()), "no download failure message");
    }

    @Test
    public void aBrokenOrEscapingArchiveImportsNothing() throws Exception {
        storeRemote(3, 5, 7, 9);
        ShareAppDataActivity activity = Robolectric.buildActivity(ShareAppDataActivity.class).setup().get();
        PutInDataUnit unit = new PutInDataUnit(activity);
        File zip = new File(Settings.TEMP_PATH, "put_in.zip");

        // Not a zip at all.
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write("<html>not found</html>".getBytes("UTF-8"));
        }
        unit.new ConfirmTask(zip.getPath()).execute();
        waitUntil(() -> activity.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()),
                "a broken archive was not refused");
        assertFalse(zip.exists());

        // A device list, then an entry that climbs out of the app's folder: the import stops.
        ShadowToast.reset();
        File escaped = new File(new File(Settings.BASE_PATH).getParentFile(), "escaped");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("SharedData/jsonDevice"));
            out.write(("[{\"id\":42,\"mac\":\"b4:43:0d:00:00:42\",\"type\":10002,\"password\":0,\"lock\":0,\"new\":1,"
                    + "\"longitude\":0,\"latitude\":0,\"subDevice\":0,\"terminalId\":0,\"publicKey\":[]}]").getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("../escaped"));
            out.write(1);
        }
        unit.new ConfirmTask(zip.getPath()).execute();
        waitUntil(() -> activity.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()),
                "an escaping archive was not refused");
        assertFalse(escaped.exists());
        assertNull(new ManageDeviceDao(helper).queryForId(42L));
        assertEquals(1, new ManageDeviceDao(helper).countOf());
    }

    @Test
    public void aBrokenSceneFileKeepsTheScenesAndButtonsComeWithoutAScreenSize() throws Exception {
        SceneData movie = new SceneData();
        movie.setId(1);
        movie.setName("Movie");
        new SceneDataDao(helper).createOrUpdate(movie);
        ShareAppDataActivity activity = Robolectric.buildActivity(ShareAppDataActivity.class).setup().get();
        for (File left : new File(Settings.SHARED_DATA_PATH).listFiles()) {
            left.delete();
        }
        // A scene list cut short, and a button from an archive without phone_dpi.
        File zip = new File(Settings.TEMP_PATH, "put_in.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("SharedData/jsonScene"));
            out.write("[{\"id\":2,\"name\":\"Par".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("SharedData/jsonButton"));
            out.write(("[{\"id\":7,\"subIRId\":5,\"index\":0,\"name\":\"power\",\"x\":\"12\",\"y\":\"34\","
                    + "\"type\":0,\"order\":0,\"background\":\"\"}]").getBytes("UTF-8"));
        }
        new PutInDataUnit(activity).new ConfirmTask(zip.getPath()).execute();
        waitUntil(() -> activity.getString(R.string.update_success).equals(latestMessage()), "the import did not finish");

        assertEquals("Movie", new SceneDataDao(helper).queryForId(1L).getName());
        assertEquals(12f, new ButtonDataDao(helper).queryForId(7L).getX(), 0f);
        assertEquals(34f, new ButtonDataDao(helper).queryForId(7L).getY(), 0f);
    }

    @Test
    public void aShortPacketDoesNotStopTheSearchAnswer() throws Exception {
        PutOutDataUnit unit = new PutOutDataUnit(RuntimeEnvironment.getApplication());
        unit.socket = new DatagramSocket(0);
        unit.searching = true;
        unit.searchThread = unit.new MulticastSearchThread();
        unit.searchThread.start();
        try (DatagramSocket phone = new DatagramSocket()) {
            phone.setSoTimeout(3000);
            InetSocketAddress sharer = new InetSocketAddress("127.0.0.1", unit.socket.getLocalPort());
            phone.send(new DatagramPacket(new byte[4], 4, sharer));
            // Then the search packet PutInDataUnit sends: 52 bytes, the last four 01 00 00 00.
            byte[] search = new byte[52];
            search[48] = 1;
            phone.send(new DatagramPacket(search, search.length, sharer));
            phone.receive(new DatagramPacket(new byte[1024], 1024));
        } finally {
            unit.searching = false;
            unit.socket.close();
        }
    }

    @Test
    public void aFileWithASpaceInItsNameIsZippedForDownload() throws Exception {
        File file = new File(Settings.SHARE_OUT_PATH, "my remotes");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CODE);
        }
        HttpService.WEBROOT = Settings.SHARE_OUT_PATH;
        server = Robolectric.buildService(HttpService.class).create().startCommand(0, 1);
        URL url = new URL("http://127.0.0.1:" + System.getProperty("rmt.port.48815") + "/my%20remotes..zip");
        ZipInputStream zip = null;
        for (int i = 0; i < 50 && zip == null; i++) {
            try {
                zip = new ZipInputStream(url.openStream());
            } catch (ConnectException e) {
                Thread.sleep(100);
            }
        }
        try {
            assertEquals("my remotes", zip.getNextEntry().getName());
            assertArrayEquals(CODE, zip.readAllBytes());
        } finally {
            zip.close();
            file.delete();
        }
    }

    /** An RM2 with a TV remote: one button holding one IR code. */
    private void storeRemote(long deviceId, long remoteId, long buttonId, long codeId) throws Exception {
        ManageDevice rm2 = new ManageDevice();
        rm2.setId(deviceId);
        rm2.setDeviceType(10002);
        rm2.setDeviceMac("b4:43:0d:00:00:03");
        rm2.setDeviceName("Living room RM2");
        rm2.setPublicKey(new byte[] {1, 2, -3});
        new ManageDeviceDao(helper).create(rm2);
        SubIRTableData tv = new SubIRTableData();
        tv.setId(remoteId);
        tv.setDeviceId(deviceId);
        tv.setName("TV");
        tv.setIcon("tv.png");
        tv.setType(1);
        new SubIRTableDataDao(helper).create(tv);
        ButtonData power = new ButtonData();
        power.setId(buttonId);
        power.setSubIRId(remoteId);
        power.setName("power");
        new ButtonDataDao(helper).create(power);
        CodeData code = new CodeData();
        code.setId(codeId);
        code.setButtonId(buttonId);
        code.setIrCode(CODE);
        new CodeDataDao(helper).create(code);
    }

    private void clearTables() throws Exception {
        for (Class<?> table : new Class<?>[] {ManageDevice.class, SubIRTableData.class, ButtonData.class, CodeData.class}) {
            TableUtils.clearTable(helper.getConnectionSource(), table);
        }
    }

    private static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The Wi-Fi's lease: this phone is 127.0.0.1.
        DhcpInfo lease = new DhcpInfo();
        lease.ipAddress = 0x0100007f;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(lease);
    }

    /** The menu of found phones, once shown. */
    private static Dialog menu() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && latest.findViewById(R.id.content_list) != null ? latest : null;
    }

    /** The text of the message dialog shown last. */
    private static String latestMessage() {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView msg = latest == null ? null : (TextView) latest.findViewById(R.id.dialog_msg);
        return msg == null ? null : msg.getText().toString();
    }

    private static void waitUntil(BooleanSupplier done, String what) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }
}
