package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.j256.ormlite.table.TableUtils;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The TV remote screen sends a learned button's code through RemoteSender to the RM2 stand-in, and
 * learns an unlearned button's code from it (test, confirm, store).
 */
@RunWith(RobolectricTestRunner.class)
public class RmTvActivityTest {
    private static final String RM2 = "b4:43:0d:00:00:03";
    private static final byte[] CODE = {0x26, 0x00, 0x12, 0x34, 0x56, 0x78};
    private DeviceSim devices;
    private ActivityController<RmTvActivity> controller;
    private RmTvActivity activity;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        ManageDevice device = new ManageDevice();
        device.setDeviceMac(RM2);
        device.setDeviceType(10002);
        device.setDeviceName("RM2");
        RmtApplaction.currentDevice = device;
        SubIRTableData remote = new SubIRTableData();
        remote.setId(1);
        remote.setName("TV");
        controller = Robolectric.buildActivity(RmTvActivity.class,
                new android.content.Intent().putExtra("INTENT_SUB_RM", remote)).setup();
        activity = controller.get();
        // no button of this remote is learned yet (the database may outlive other tests' screens)
        TableUtils.clearTable(activity.getHelper().getConnectionSource(), ButtonData.class);
        TableUtils.clearTable(activity.getHelper().getConnectionSource(), CodeData.class);
    }

    @After
    public void tearDown() {
        // the database helper is released with the screen, so the next test opens a new one
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void aLearnedButtonSendsItsCodeToTheDevice() throws Exception {
        ButtonData button = new ButtonData();
        button.setId(1);
        button.setSubIRId(1);
        button.setIndex(0);
        new ButtonDataDao(activity.getHelper()).createOrUpdate(button);
        CodeData code = new CodeData();
        code.setButtonId(1);
        code.setIrCode(CODE);
        new CodeDataDao(activity.getHelper()).createOrUpdate(code);

        // the sending bar shows only while the code is sent
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        activity.findViewById(R.id.btn_tv_power).performClick();
        assertTrue(activity.busy);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        waitFor(() -> !activity.busy, 10);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The RM2 sent out the code it was given: asked to learn, it answers with it.
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        SendDataResultInfo learned = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetStudyCodeBytes(), 2, 3, 2);
        assertEquals(0, learned.resultCode);
        assertArrayEquals(CODE, parser.BLRM2StudyCodeResultParse(learned.data));

        // A device that does not answer: the failure is told through ErrorCodeMessages.
        devices.stop();
        activity.findViewById(R.id.btn_tv_power).performClick();
        waitFor(() -> !activity.busy, 15);
        assertEquals(activity.getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlearnedButtonLearnsTheCodeTheDeviceReceives() throws Exception {
        // A remote's button pressed at the RM2: the stand-in keeps the last code it got.
        BLRM2Irda irda = new BLRM2Irda();
        irda.irda = CODE;
        RmtApplaction.networkUnit.sendData(RM2, BLNetworkDataParse.getInstance().BLRM2IrdaSendBytes(irda), 2, 3, 2);

        activity.findViewById(R.id.btn_tv_power).performClick();
        // Learning ends in a menu: test (0) or fix (1) the code.
        Dialog menu = waitForDialog(null, R.id.content_list);
        GridView grid = (GridView) menu.findViewById(R.id.content_list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The test dialog sends the code; then the user says the device responded.
        Dialog test = waitForDialog(menu, R.id.body_layout);
        ((ViewGroup) test.findViewById(R.id.body_layout)).getChildAt(0).performClick();
        Dialog worked = waitForDialog(test, R.id.dialog_msg);
        worked.findViewById(R.id.dialog_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ButtonData button = new ButtonDataDao(activity.getHelper()).checkButtonExist(1, 0);
        List<CodeData> codes = new CodeDataDao(activity.getHelper()).queryCodeByButtonId(button.getId());
        assertEquals(1, codes.size());
        assertArrayEquals(CODE, codes.get(0).getIrCode());
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for a shown dialog, other than the one before, that holds the view id. */
    private static Dialog waitForDialog(Dialog before, int id) throws InterruptedException {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(id) != null;
        }, 10);
        return ShadowDialog.getLatestDialog();
    }
}
