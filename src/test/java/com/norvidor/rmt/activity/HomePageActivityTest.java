package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.HomeDeviceAdapter;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.fragment.DeviceListFragment;
import com.norvidor.rmt.fragment.HomeFragment;
import com.norvidor.rmt.fragment.MenuLeftFragment;
import com.norvidor.rmt.udp.SceneExecutor;
import com.norvidor.rmt.view.WheelView;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The home page the start opens once a company is stored, with the devices of the network. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private static final String SP_MINI = "b4:43:0d:00:00:02";
    private static final String SUPER_AC = "b4:43:0d:00:00:14";
    private static final String MS3 = "b4:43:0d:00:00:10";
    private static final String AIR = "b4:43:0d:00:00:1b";
    private DeviceSim devices;
    private ActivityController<HomePageActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        RmtApplaction.deviceList.clear();
        RmtApplaction.currentDevice = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RmtApplaction.deviceList.clear();
        devices.stop();
    }

    /** Stores the devices as ManageDevice rows, as the app keeps them. */
    private static void storeDevices(String[] macs, int[] types, String[] names) throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        ManageDeviceDao dao = new ManageDeviceDao(helper);
        for (int i = 0; i < macs.length; i++) {
            ManageDevice device = new ManageDevice();
            device.setId(i + 1);
            device.setDeviceMac(macs[i]);
            device.setDeviceType(types[i]);
            device.setDeviceName(names[i]);
            dao.createOrUpdate(device);
        }
        OpenHelperManager.releaseHelper();
    }

    /** Runs the main looper while real threads and timers work, for at most the given time. */
    private static void runFor(long millis, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDeviceListShowsTheStoredDevicesAndATapOpensTheDeviceScreen() throws Exception {
        storeDevices(new String[] {"b4:43:0d:00:00:01", "b4:43:0d:00:00:02", "b4:43:0d:00:00:03"},
                new int[] {10001, 10016, 10002}, new String[] {"SP2 socket", "SP mini", "RM2"});
        // The extras the start passes when devices are known.
        Intent start = new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1);
        controller = Robolectric.buildActivity(HomePageActivity.class, start).setup();
        HomePageActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MenuLeftFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.right_menu_frame) instanceof DeviceListFragment);

        // The title's device button opens the device list.
        activity.findViewById(R.id.slide_device).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        runFor(5000, () -> list.getAdapter().getCount() == 3);
        assertTrue(list.isShown());
        shadowOf(list).populateItems();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString());
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SP2 socket", "SP mini", "RM2")));
        // Each row's type icon is saved on its first showing and shown from the next refresh on.
        final ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.device_icon);
        runFor(8000, () -> {
            shadowOf(list).populateItems();
            return icon.getDrawable() != null;
        });
        assertNotNull("no device icon shown", icon.getDrawable());

        // A tap on the SP mini asks the device for its state, then opens its screen.
        int position = shown.indexOf("SP mini");
        shadowOf(list).performItemClick(position);
        final Intent[] next = new Intent[1];
        runFor(10000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no device screen opened", next[0]);
        assertEquals(SpMiniActivity.class.getName(), next[0].getComponent().getClassName());
        assertSame(list.getAdapter().getItem(position), RmtApplaction.currentDevice);
        // The SP mini screen comes up for that device, with its control and timer pages.
        ActivityController<SpMiniActivity> spMini = Robolectric.buildActivity(SpMiniActivity.class, next[0]).setup();
        assertEquals("SP mini", ((TextView) spMini.get().findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((ViewPager) spMini.get().findViewById(R.id.view_page)).getAdapter().getCount());
        spMini.pause().stop().destroy();
    }

    /** A row reused for a device whose icon is not saved yet shows that device's icon, not the last one's. */
    @Test
    public void aReusedRowShowsTheNewDevicesIcon() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        ManageDevice sp2 = new ManageDevice();
        sp2.setDeviceMac("b4:43:0d:00:00:31");
        sp2.setDeviceType(10001);
        ManageDevice rm2 = new ManageDevice();
        rm2.setDeviceMac("b4:43:0d:00:00:32");
        rm2.setDeviceType(10002);
        HomeDeviceAdapter adapter = new HomeDeviceAdapter(activity, helper, Arrays.asList(sp2, rm2));
        ListView parent = new ListView(activity);
        // the first device's icon is saved on its first showing and shown on the next
        View row = adapter.getView(0, adapter.getView(0, null, parent), parent);
        ImageView icon = (ImageView) row.findViewById(R.id.device_icon);
        runFor(8000, () -> icon.getDrawable() != null);
        assertNotNull("no icon for the first device", icon.getDrawable());
        android.graphics.drawable.Drawable first = icon.getDrawable();

        adapter.getView(1, row, parent);
        runFor(8000, () -> icon.getDrawable() != first);
        OpenHelperManager.releaseHelper();
        assertNotSame("the reused row still shows the first device's icon", first, icon.getDrawable());
    }

    /**
     * What the home opens first: with no devices known (the start's INTENT_CONFIG 2) the Wi-Fi
     * set-up; with exactly one device, that device's screen after asking it for its state.
     */
    @Test
    public void theHomeOpensTheWifiSetUpWithoutDevicesAndTheOnlyDeviceDirectly() throws Exception {
        // the devices on the LAN are not scanned in: they would be stored beside the one device
        RmtApplaction.networkUnit.setScanDeviceListener(null);
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 2)).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WifiConfigActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();

        storeDevices(new String[] {"b4:43:0d:00:00:01"}, new int[] {10001}, new String[] {"SP2 socket"});
        // The device list as the start leaves it.
        ((RmtApplaction) RuntimeEnvironment.getApplication()).reloadDevicesFromDb();
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final HomePageActivity activity = controller.get();
        final Intent[] opened = new Intent[1];
        runFor(10000, () -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the only device was not opened", opened[0]);
        assertEquals(Sp2ControlActivity.class.getName(), opened[0].getComponent().getClassName());
        ActivityController<Sp2ControlActivity> sp2 = Robolectric.buildActivity(Sp2ControlActivity.class, opened[0]).setup();
        assertFalse(sp2.get().isFinishing());
        assertEquals("b4:43:0d:00:00:01", RmtApplaction.currentDevice.getDeviceMac());
        sp2.pause().stop().destroy();
    }

    /** A device's shortcut on the home opens that device's screen. */
    @Test
    public void aHomeShortcutOpensItsDevice() throws Exception {
        storeDevices(new String[] {"b4:43:0d:00:00:01", "b4:43:0d:00:00:02"}, new int[] {10001, 10016},
                new String[] {"SP2 socket", "SP mini"});
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        new ShortcutDataDao(helper).createShortcut(1L, 0L);
        OpenHelperManager.releaseHelper();
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final HomePageActivity activity = controller.get();
        final GridView grid = (GridView) activity.findViewById(R.id.shortcut_gridView);
        runFor(5000, () -> grid.getAdapter().getCount() == 1);
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        final Intent[] opened = new Intent[1];
        runFor(10000, () -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the shortcut opened nothing", opened[0]);
        assertEquals(Sp2ControlActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("b4:43:0d:00:00:01", RmtApplaction.currentDevice.getDeviceMac());
    }

    /** A shortcut added while the home was left reaches the shortcut grid on the UI thread, with its notify. */
    @Test
    public void aResumeRefillsTheShortcutsOnTheUiThread() throws Exception {
        storeDevices(new String[] {"b4:43:0d:00:00:01"}, new int[] {10001}, new String[] {"SP2 socket"});
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        new ShortcutDataDao(helper).createShortcut(1L, 0L);
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final GridView grid = (GridView) controller.get().findViewById(R.id.shortcut_gridView);
        runFor(5000, () -> grid.getCount() == 1);
        new ShortcutDataDao(helper).createShortcut(2L, 0L);
        OpenHelperManager.releaseHelper();
        controller.pause().resume();
        // the resume's refresh runs while the UI thread is busy: the grid and its adapter still agree
        Thread.sleep(1500);
        assertEquals(grid.getCount(), grid.getAdapter().getCount());
        runFor(5000, () -> grid.getCount() == 2);
        assertEquals(2, grid.getCount());
    }

    /** A shortcut whose device is gone shows no name of the shortcut its reused cell showed before. */
    @Test
    public void aShortcutOfAGoneDeviceShowsNoOtherName() throws Exception {
        storeDevices(new String[] {"b4:43:0d:00:00:01"}, new int[] {10001}, new String[] {"SP2 socket"});
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        new ShortcutDataDao(helper).createShortcut(1L, 0L);
        new ShortcutDataDao(helper).createShortcut(999L, 0L);
        OpenHelperManager.releaseHelper();
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final GridView grid = (GridView) controller.get().findViewById(R.id.shortcut_gridView);
        runFor(5000, () -> grid.getAdapter().getCount() == 2);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("SP2 socket", ((TextView) cell.findViewById(R.id.shortcut_name)).getText().toString());
        cell = grid.getAdapter().getView(1, cell, grid);
        assertEquals("", ((TextView) cell.findViewById(R.id.shortcut_name)).getText().toString());
    }

    /**
     * A super AC (type 77, the second device stored: id 2): the first tap fetches its type's files
     * from the cloud into its relation row, the next opens its screen.
     */
    @Test
    public void aSuperAcIsDescribedByTheCloudThenOpens() throws Exception {
        assertEquals("0", describe(SUPER_AC, 77, "Super AC"));
        final ListView list = (ListView) controller.get().findViewById(R.id.listview);
        Intent opened = tap(controller.get(), list, SUPER_AC);
        assertNotNull("the super AC was not opened", opened);
        assertEquals(SuperAcActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SuperAcActivity> superAc = Robolectric.buildActivity(SuperAcActivity.class, opened).setup();
        // the device's state: on, at the eleventh temperature of the type's list
        assertEquals("26", ((TextView) superAc.get().findViewById(R.id.tem_view)).getText().toString());
        superAc.pause().stop().destroy();
    }

    /**
     * An air purifier (type 79, the second device stored: id 2): the first tap fetches its type's
     * files, which make it a super air device, the next opens its screen, whose wind and power keys
     * reach the device. A scene step saved in its scene editor (on, second wind speed, anion on)
     * sets the device so when the scene executor runs it.
     */
    @Test
    public void anAirPurifierIsDescribedByTheCloudAndItsKeysAndSceneStepReachIt() throws Exception {
        assertEquals("1", describe(AIR, 79, "Air purifier"));
        final ListView list = (ListView) controller.get().findViewById(R.id.listview);
        Intent opened = tap(controller.get(), list, AIR);
        assertEquals(SuperAppAirActivity.class.getName(), opened.getComponent().getClassName());
        SuperAppAirActivity air = Robolectric.buildActivity(SuperAppAirActivity.class, opened).setup().get();
        // the third wind speed, then off
        air.findViewById(R.id.btn_wind).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.value_list)).setCurrentItem(2);
        wheel.findViewById(R.id.btn_yes).performClick();
        runFor(5000, () -> state(AIR, "wind") == 2 && !air.busy);
        air.findViewById(R.id.btn_power).performClick();
        runFor(5000, () -> state(AIR, "airSwitch") == 0);
        assertEquals(2, state(AIR, "wind"));
        assertEquals(0, state(AIR, "airSwitch"));

        Activity editor = Robolectric.buildActivity(SelectSupAirActivity.class,
                new Intent().putExtra("INTENT_DEVICE", RmtApplaction.currentDevice)).setup().get();
        editor.findViewById(R.id.btn_select_wind).performClick();
        // the menu's title is its first row
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 2, 2);
        editor.findViewById(R.id.btn_anoin).performClick();
        editor.findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        SceneContentData step = new SceneContentData();
        step.setDeviceId(2);
        step.setAction(shadowOf(editor).getNextStartedActivity().getLongExtra("INTENT_ACTION", -1));
        int[] ran = {-1};
        new SceneExecutor(editor, OpenHelperManager.getHelper(editor, DatabaseHelper.class))
                .runScene(null, new SceneData(), List.of(step), (timer, scene, result) -> ran[0] = result);
        runFor(15000, () -> ran[0] >= 0);
        OpenHelperManager.releaseHelper();
        assertEquals(0, ran[0]);
        assertEquals(1, state(AIR, "airSwitch"));
        assertEquals(1, state(AIR, "wind"));
        assertEquals(1, state(AIR, "anoion"));
    }

    /**
     * The new switches, the Honyar one- and two-line switches and the SL panel of type 10020 that
     * the scan finds: each opens its own screen from the home's list, and a key there switches
     * the device on.
     */
    @Test
    public void eachSwitchFamilyOpensItsScreenAndAKeySwitchesTheDevice() throws Exception {
        Object[][] families = {{"b4:43:0d:00:00:15", NewSwitch1Activity.class, R.id.btn_power, "k1State"},
            {"b4:43:0d:00:00:16", NewSwitch2Activity.class, R.id.btn_power_line1, "k1State"},
            {"b4:43:0d:00:00:17", NewSwitch3Activity.class, R.id.btn_power_line1, "k1State"},
            {"b4:43:0d:00:00:18", HonyarSwitchOneActivity.class, R.id.btn_switch, "lineOneState"},
            {"b4:43:0d:00:00:19", HonyarSwitchTwoActivity.class, R.id.btn_left, "lineOneState"},
            {"b4:43:0d:00:00:1a", HonyarSlActivity.class, R.id.bt_head_lamp, "powerState"}};
        final ListView list = openDeviceList();
        runFor(10000, () -> row(list, "b4:43:0d:00:00:1a") >= 0);
        for (Object[] family : families) {
            String mac = (String) family[0], key = (String) family[3];
            Intent opened = tap(controller.get(), list, mac);
            assertNotNull(mac + " was not opened", opened);
            assertEquals(((Class<?>) family[1]).getName(), opened.getComponent().getClassName());
            ActivityController<?> screen = Robolectric.buildActivity((Class<? extends Activity>) family[1], opened).setup();
            screen.get().findViewById((Integer) family[2]).performClick();
            runFor(5000, () -> state(mac, key) == 1);
            assertEquals(mac + " not switched", 1, state(mac, key));
            screen.pause().stop().destroy();
        }
    }

    /**
     * A new user's device: the scan shows it among the new devices, a tap adds it (no longer new),
     * and the name given in the device list is kept by the device, so the next query keeps it.
     */
    @Test
    public void aDeviceOnTheLanIsFoundAddedAndRenamed() throws Exception {
        ActivityController<ConfigNewDeviceListActivity> found = Robolectric.buildActivity(ConfigNewDeviceListActivity.class).setup();
        final ListView newDevices = (ListView) found.get().findViewById(R.id.device_lsit);
        runFor(10000, () -> row(newDevices, SP_MINI) >= 0);
        int position = row(newDevices, SP_MINI);
        assertTrue("the scanned device is not shown as new", position >= 0);
        ManageDevice device = (ManageDevice) newDevices.getAdapter().getItem(position);
        shadowOf(newDevices).performItemClick(position);
        runFor(10000, () -> shadowOf(found.get()).getNextStartedActivity() != null);
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        assertFalse(new ManageDeviceDao(helper).getDeviceByMac(SP_MINI).isNews());
        found.pause().stop().destroy();

        // The home's device list: a long press, "Rename", a new name.
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final HomePageActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        runFor(5000, () -> row(list, SP_MINI) >= 0);
        position = row(list, SP_MINI);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 1, 1);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_value)).setText("Desk plug");
        edit.findViewById(R.id.dialog_yes).performClick();
        // A tap queries the device again before opening it: the name stays.
        runFor(2000, () -> false);
        shadowOf(list).performItemClick(row(list, SP_MINI));
        runFor(10000, () -> shadowOf(activity).getNextStartedActivity() != null);
        assertEquals("Desk plug", RmtApplaction.currentDevice.getDeviceName());
        assertEquals("Desk plug", new ManageDeviceDao(helper).getDeviceByMac(SP_MINI).getDeviceName());
        OpenHelperManager.releaseHelper();
    }

    /**
     * A device no longer new leaves the new devices' list on the UI thread: the list laid out
     * meanwhile still has the rows its adapter last told it of.
     */
    @Test
    public void aDeviceNoLongerNewLeavesTheNewListOnTheUiThread() throws Exception {
        devices.stop();
        for (String mac : new String[] {"b4:43:0d:00:00:01", SP_MINI}) {
            ManageDevice device = new ManageDevice();
            device.setDeviceMac(mac);
            device.setDeviceType(10001);
            device.setDeviceName(mac);
            device.setNews(true);
            RmtApplaction.deviceList.add(device);
        }
        ActivityController<ConfigNewDeviceListActivity> found = Robolectric.buildActivity(ConfigNewDeviceListActivity.class).setup();
        final ListView list = (ListView) found.get().findViewById(R.id.device_lsit);
        runFor(5000, () -> list.getChildCount() == 2);
        RmtApplaction.deviceList.get(1).setNews(false);
        // the list's next refresh, 2 s on, while the UI thread lays the list out
        Thread.sleep(2500);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        runFor(5000, () -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        found.pause().stop().destroy();
    }

    /** Back twice leaves the app; a device that comes online after that is listed once it is opened again. */
    @Test
    public void aDeviceThatCameOnlineWhileTheAppWasLeftIsListedOnReopening() throws Exception {
        devices.stop();
        storeDevices(new String[] {"b4:43:0d:00:00:01"}, new int[] {10001}, new String[] {"SP2 socket"});
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        controller.get().onBackPressed();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        devices = DeviceSim.start("stubs/devices.json");
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.listview);
        runFor(10000, () -> row(list, SP_MINI) >= 0);
        assertTrue("the device that came online is not listed", row(list, SP_MINI) >= 0);
    }

    /** A stored device that is not on the network stays offline after a tap, which tells of a network error. */
    @Test
    public void anOfflineDeviceStaysOfflineAfterATap() throws Exception {
        String offline = "b4:43:0d:00:00:99";
        storeDevices(new String[] {offline}, new int[] {10016}, new String[] {"Garden plug"});
        final ListView list = openDeviceList();
        final HomePageActivity activity = controller.get();
        runFor(5000, () -> row(list, offline) >= 0);
        shadowOf(list).performItemClick(row(list, offline));
        String error = activity.getString(R.string.err_network);
        runFor(15000, () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(list).populateItems();
        ImageView state = (ImageView) list.getChildAt(row(list, offline)).findViewById(R.id.device_state);
        assertEquals(R.drawable.s_off_line, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    /**
     * Wi-Fi set-up with no device answering: the normal set-up shows its failure dialog; the
     * expert set-up, once the device in set-up mode has listed its networks, says it failed.
     */
    @Test
    public void theWifiSetUpWithoutAnAnsweringDeviceShowsItsFailure() throws Exception {
        devices.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-net");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        ActivityController<WifiConfigActivity> normal = Robolectric.buildActivity(WifiConfigActivity.class).setup();
        WifiConfigActivity config = normal.get();
        assertEquals("home-net", ((EditText) config.findViewById(R.id.ssid_value)).getText().toString());
        ((EditText) config.findViewById(R.id.pass)).setText("home-pass");
        config.findViewById(R.id.submit).performClick();
        // the set-up waits 60 s for a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        runFor(5000, () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull("no failure dialog", ShadowDialog.getLatestDialog());
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(config.getString(R.string.config_fail), title.getText().toString());
        normal.pause().stop().destroy();

        // Expert: the phone is on the Wi-Fi of the device in set-up mode, which lists one network.
        File setUpMode = File.createTempFile("set-up-mode", ".json");
        setUpMode.deleteOnExit();
        Files.writeString(setUpMode.toPath(), "{\"wlanList\": [{\"ssid\": \"home-net\", \"rssi\": -40, \"security\": 4}], \"devices\": []}");
        devices = DeviceSim.start(setUpMode.getPath());
        shadowOf(wifi).setSSID("BroadlinkProv_01");
        shadowOf(wifiManager).setConnectionInfo(wifi);
        ActivityController<WifiExpertConfigActivity> expert = Robolectric.buildActivity(WifiExpertConfigActivity.class).setup();
        final ListView networks = (ListView) expert.get().findViewById(R.id.wifi_list);
        runFor(5000, () -> networks.getAdapter().getCount() == 1);
        devices.stop();
        shadowOf(networks).performItemClick(0);
        View popup = expert.get().popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.pass)).setText("home-pass");
        popup.findViewById(R.id.yes).performClick();
        // two seconds, three times
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        String failed = expert.get().getString(R.string.config_fail);
        runFor(5000, () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(expert.get().progressDialog.isShowing());
        expert.pause().stop().destroy();
    }

    /** Opens the home as the start does when devices are known, and its device list. */
    private ListView openDeviceList() {
        controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 1)).setup();
        controller.get().findViewById(R.id.slide_device).performClick();
        return (ListView) controller.get().findViewById(R.id.listview);
    }

    /** Taps the device's row and answers the screen it opens, or null when none opens in 10 s. */
    private static Intent tap(HomePageActivity activity, ListView list, String mac) throws Exception {
        shadowOf(list).performItemClick(row(list, mac));
        final Intent[] opened = new Intent[1];
        runFor(10000, () -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return opened[0];
    }

    /**
     * Stores the SP2 socket and a device of a type the app has no files for (id 2), opens the
     * home's device list and taps the device: its type's files come from the cloud into its
     * relation row, whose data2 this answers.
     */
    private String describe(String mac, int type, String name) throws Exception {
        CloudSim cloud = CloudSim.start("stubs/cloud.json");
        try {
            storeDevices(new String[] {"b4:43:0d:00:00:01", mac}, new int[] {10001, type}, new String[] {"SP2 socket", name});
            final ListView list = openDeviceList();
            // devices the scan finds on the LAN may come in beside it
            runFor(5000, () -> row(list, mac) >= 0);
            shadowOf(list).performItemClick(row(list, mac));
            DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
            DeviceRelateDao relates = new DeviceRelateDao(helper);
            runFor(10000, () -> {
                try {
                    return relates.queryForId(2L) != null;
                } catch (java.sql.SQLException e) {
                    return false;
                }
            });
            assertNotNull("no files for " + mac, relates.queryForId(2L));
            String data2 = relates.queryForId(2L).getData2();
            OpenHelperManager.releaseHelper();
            return data2;
        } finally {
            cloud.stop();
        }
    }

    /** One value of the device's state, as the device answers it. */
    private static int state(String mac, String name) {
        byte[] answer = RmtApplaction.networkUnit.sendData(mac, Packet.build("get", name, null), 1, 1, 1).data;
        return Packet.field(answer, name, Integer.class);
    }

    /** The row of the device with the given MAC, or -1. */
    private static int row(ListView list, String mac) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (mac.equals(((ManageDevice) list.getAdapter().getItem(i)).getDeviceMac())) {
                return i;
            }
        }
        return -1;
    }

    /** The MS3 the scan finds on the LAN, tapped in the home's device list, opens the MS3 screen. */
    @Test
    public void aScannedMs3OpensTheMs3Screen() throws Exception {
        final ListView list = openDeviceList();
        final HomePageActivity activity = controller.get();
        runFor(10000, () -> row(list, MS3) >= 0);
        Intent opened = tap(activity, list, MS3);
        assertNotNull("the MS3 was not opened", opened);
        assertEquals(HonyarMs3Activity.class.getName(), opened.getComponent().getClassName());
    }
}
