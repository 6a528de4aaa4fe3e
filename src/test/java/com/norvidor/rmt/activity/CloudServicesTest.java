package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.scan.main.RmServiceQrScanActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud services of backup, shared remotes, the AC code match and the IR code library, used
 * through the screens on the cloud stand-in (stubs/cloud.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesTest {
    private static final String RM2 = "b4:43:0d:00:00:03";
    private static final byte[] CODE = {0x26, 0x00, 0x04, 0x00, (byte) 0x80, 0x10};
    private CloudSim cloud;
    private DeviceSim devices;
    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        cloud = CloudSim.start("stubs/cloud.json");
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        clearTables();
        // signed in (a QQ account: the backup's id is the type and the user id)
        RmtApplaction.userInfoUnit.saveUser("ann", "1001", "", 0, "qq-token");
    }

    @After
    public void tearDown() {
        cloud.stop();
        if (devices != null) {
            devices.stop();
        }
        OpenHelperManager.releaseHelper();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void aBackupIsListedRestoredAndDeleted() throws Exception {
        storeRemote();
        AppDataBackUpActivity backup = Robolectric.buildActivity(AppDataBackUpActivity.class).setup().get();
        backup.backupCloud(null);
        confirm();
        waitUntil(() -> backup.getString(R.string.backup_success).equals(ShadowToast.getTextOfLatestToast()), "not backed up");

        // The data is lost, then restored from the listed backup.
        clearTables();
        AppDataBackUpListActivity list = Robolectric.buildActivity(AppDataBackUpListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.backup_list);
        waitUntil(() -> rows.getAdapter().getCount() == 1, "the backup is not listed");
        shadowOf(rows).performItemClick(0);
        list.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> list.getString(R.string.update_success).equals(message()), "not restored");
        assertEquals("Living room RM2", new ManageDeviceDao(helper).queryForId(3L).getActualDeviceName());
        assertArrayEquals(CODE, new CodeDataDao(helper).queryForId(9L).getIrCode());

        // A long press deletes it, on the cloud too: a new list is empty, without an error.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        waitUntil(() -> rows.getAdapter().getCount() == 0, "not deleted");
        ShadowToast.reset();
        AppDataBackUpListActivity again = Robolectric.buildActivity(AppDataBackUpListActivity.class).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), "the list did not load");
        assertEquals(0, ((ListView) again.findViewById(R.id.backup_list)).getAdapter().getCount());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedTvRemoteIsFoundByKeywordAndImported() throws Exception {
        SubIRTableData tv = storeRemote();
        ShareRmTempActivity share = Robolectric.buildActivity(ShareRmTempActivity.class,
                new Intent().putExtra("INTENT_SUB_RM", tv)).setup().get();
        share.factoryEdit.setText("Norvidor");
        share.typeEdit.setText("TV");
        share.modelEdit.setText("NV-55 Living");
        share.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> "Shared".equals(ShadowToast.getTextOfLatestToast()), "not shared");

        // Another install: its own RM2, none of the remotes.
        clearTables();
        RmtApplaction.currentDevice = storeDevice();
        CheckOutRmTempActivity find = Robolectric.buildActivity(CheckOutRmTempActivity.class).setup().get();
        find.searchView.setText("nv-55");
        ListView found = (ListView) find.findViewById(R.id.temp_list);
        waitUntil(() -> found.getAdapter().getCount() == 1, "not found by keyword");
        shadowOf(found).performItemClick(0);
        Intent menu = nextActivity(find);
        assertEquals(RmMenuActivity.class.getName(), menu.getComponent().getClassName());
        SubIRTableData imported = (SubIRTableData) menu.getSerializableExtra("INTENT_SUB_RM");
        assertEquals("TV", imported.getName());
        ButtonData power = new ButtonDataDao(helper).queryButtonBySubId(imported.getId()).get(0);
        assertArrayEquals(CODE, new CodeDataDao(helper).queryCodeByButtonId(power.getId()).get(0).getIrCode());
    }

    @Test
    public void anAcRemoteIsAddedByCloudMatch() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        RmtApplaction.currentDevice = storeDevice();
        // The AC's own remote pressed at the RM2: the code of cloud.json's first table.
        BLRM2Irda irda = new BLRM2Irda();
        irda.irda = Base64.getDecoder().decode("JgAEAAEKIAM=");
        RmtApplaction.networkUnit.sendData(RM2, BLNetworkDataParse.getInstance().BLRM2IrdaSendBytes(irda), 2, 3, 2);

        AddRMTempActivity add = Robolectric.buildActivity(AddRMTempActivity.class).setup().get();
        GridView types = (GridView) add.findViewById(R.id.temp_grid_view);
        types.performItemClick(null, add.typeCodes.indexOf(0), 0);
        Intent menu = nextActivity(add);
        assertEquals(RmMenuActivity.class.getName(), menu.getComponent().getClassName());
        SubIRTableData ac = (SubIRTableData) menu.getSerializableExtra("INTENT_SUB_RM");
        assertEquals(0, ac.getType());
        assertEquals("norvidor_1.gz", new CloudCodeDataDao(helper).queryForAll().get(0).getCodeName());
        assertTrue(FileUtils.readFirstLine(Settings.CLOUD_CODE_PATH + File.separator + "norvidor_1.gz").contains("\"norvidor_1\""));
    }

    @Test
    public void anRfCurtainIsAddedByBrandAndByQr() throws Exception {
        RmtApplaction.currentDevice = storeDevice();
        // the company activated at the start, whose brands the list shows
        new CompanyInfoDao(helper).createOrUpdate(new Gson().fromJson("{\"companyCode\":\"NV1001\"}", CompanyInfo.class));
        Intent curtain = new Intent().putExtra("INTENT_NAME", "Curtain").putExtra("INTENT_TYPE", 18);

        // By brand: the company's brands, the brand's versions, a version's script.
        RmCurtainBrandListActivity brands = Robolectric.buildActivity(RmCurtainBrandListActivity.class, curtain).setup().get();
        waitUntil(() -> brands.brandListView != null && brands.brandListView.adapter.getGroupCount() == 2, "no brands");
        brands.onBrandSelected(0, 0);
        RmCurtainTypeListActivity versions = Robolectric.buildActivity(RmCurtainTypeListActivity.class, nextActivity(brands)).setup().get();
        ListView rows = (ListView) versions.findViewById(R.id.list_view);
        waitUntil(() -> rows.getAdapter().getCount() == 1, "no versions");
        shadowOf(rows).performItemClick(0);
        Intent config = nextActivity(versions);
        // Its control is the licensed SDK's, which refuses: pairing is not reached here.
        assertEquals(RmCurtainConfigActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("00000000000000000000000065000000", config.getStringExtra("INTENT_PID"));
        assertTrue(FileUtils.readFirstLine(Settings.SCRIPT_PATH + File.separator + "00000000000000000000000065000000.script")
                .contains("curtain_pair"));
        // its icon, in the folder the remote list reads
        SubIRTableData byBrand = (SubIRTableData) config.getSerializableExtra("INTENT_SUB_RM");
        assertTrue(new File(Settings.DEVICE_DATA_PATH, RM2 + File.separator + byBrand.getIcon()).isFile());

        // By QR: the scanned text's product and script (the scanner's beep is a sound of no length).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RmServiceQrScanActivity scan = Robolectric.buildActivity(RmServiceQrScanActivity.class, curtain).setup().get();
        ((TextView) scan.findViewById(R.id.qr_info_text)).setText("4|||SO-RF2");
        scan.findViewById(R.id.btn_add_qr).performClick();
        config = nextActivity(scan);
        assertEquals(RmCurtainConfigActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("00000000000000000000000066000000", config.getStringExtra("INTENT_PID"));
        assertTrue(new File(Settings.SCRIPT_PATH, "00000000000000000000000066000000.script").length() > 0);
        assertEquals(2, new RmCurtainDataDao(helper).queryForAll().size());
    }

    /** A scanned remote that the cloud answers with its own id opens its keys, once. */
    @Test
    public void anRfRemoteScannedWithItsIdOpensItsKeysOnce() throws Exception {
        RmtApplaction.currentDevice = storeDevice();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RmServiceQrScanActivity scan = Robolectric.buildActivity(RmServiceQrScanActivity.class,
                new Intent().putExtra("INTENT_NAME", "Curtain").putExtra("INTENT_TYPE", 18)).setup().get();
        ((TextView) scan.findViewById(R.id.qr_info_text)).setText("4|||SO-RF3");
        scan.findViewById(R.id.btn_add_qr).performClick();
        assertEquals(RmMenuActivity.class.getName(), nextActivity(scan).getComponent().getClassName());
        assertNull("a second screen opened", shadowOf(scan).getNextStartedActivity());
    }

    /** The RM2 as a stored device. */
    private ManageDevice storeDevice() throws Exception {
        ManageDevice rm2 = new ManageDevice();
        rm2.setId(3);
        rm2.setDeviceType(10002);
        rm2.setDeviceMac(RM2);
        rm2.setDeviceName("Living room RM2");
        rm2.setPublicKey(new byte[] {1, 2, -3});
        rm2.setRm2TimerTaskInfoList(new ArrayList<>());
        new ManageDeviceDao(helper).create(rm2);
        return rm2;
    }

    /** The RM2 with a TV remote: one button holding one IR code. */
    private SubIRTableData storeRemote() throws Exception {
        storeDevice();
        SubIRTableData tv = new SubIRTableData();
        tv.setId(5);
        tv.setDeviceId(3);
        tv.setName("TV");
        tv.setIcon("tv.png");
        tv.setType(1);
        new SubIRTableDataDao(helper).create(tv);
        ButtonData power = new ButtonData();
        power.setId(7);
        power.setSubIRId(5);
        power.setName("power");
        new ButtonDataDao(helper).create(power);
        CodeData code = new CodeData();
        code.setId(9);
        code.setButtonId(7);
        code.setIrCode(CODE);
        new CodeDataDao(helper).create(code);
        return tv;
    }

    private void clearTables() throws Exception {
        for (Class<?> table : new Class<?>[] {ManageDevice.class, SubIRTableData.class, ButtonData.class, CodeData.class}) {
            TableUtils.clearTable(helper.getConnectionSource(), table);
        }
    }

    /** Presses "yes" on the message dialog shown last. */
    private static void confirm() throws Exception {
        waitUntil(() -> message() != null, "no dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
    }

    /** The text of the message dialog shown last, while it shows. */
    private static String message() {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView msg = latest == null || !latest.isShowing() ? null : (TextView) latest.findViewById(R.id.dialog_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** The next screen the activity opens, once it does. */
    private static Intent nextActivity(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null, "no screen opened");
        return next[0];
    }

    private static void waitUntil(BooleanSupplier done, String what) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }
}
