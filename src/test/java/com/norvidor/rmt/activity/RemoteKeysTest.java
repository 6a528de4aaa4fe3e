package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.j256.ormlite.table.TableUtils;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A learned key of a custom AC or an RCS remote sends its code to the RM2 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {
    private static final String RM2 = "b4:43:0d:00:00:03";
    private static final byte[] CODE = {0x26, 0x00, 0x12, 0x34, 0x56, 0x78};
    private DeviceSim devices;
    private ActivityController<? extends BaseActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        RmtApplaction.currentDevice = NewScreensTest.device(10002, RM2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void customAcCloseKeySendsItsCode() throws Exception {
        Activity activity = open(RmCustomAcActivity.class);
        activity.findViewById(R.id.btn_close).performClick();
        waitForCodeSent();
    }

    @Test
    public void learnedRcsKeySendsItsCode() throws Exception {
        Activity activity = open(RmRCSActivity.class);
        // the RCS key "all on" carries button index 0
        activity.findViewById(R.id.btn_rcs_all_on).performClick();
        waitForCodeSent();
    }

    /**
     * Opens the remote screen with CODE learned under button index 0, as the learning stores it;
     * it opens without the sending bar.
     */
    private Activity open(Class<? extends BaseActivity> screen) throws Exception {
        SubIRTableData remote = new SubIRTableData();
        remote.setId(1);
        remote.setName("Remote");
        controller = Robolectric.buildActivity(screen, new Intent().putExtra("INTENT_SUB_RM", remote));
        DatabaseHelper helper = controller.get().getHelper();
        TableUtils.clearTable(helper.getConnectionSource(), ButtonData.class);
        TableUtils.clearTable(helper.getConnectionSource(), CodeData.class);
        ButtonData button = new ButtonData();
        button.setId(1);
        button.setSubIRId(1);
        button.setIndex(0);
        new ButtonDataDao(helper).createOrUpdate(button);
        CodeData code = new CodeData();
        code.setButtonId(1);
        code.setIrCode(CODE);
        new CodeDataDao(helper).createOrUpdate(code);
        Activity activity = controller.setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_dialg).getVisibility());
        return activity;
    }

    /** Waits until the RM2 sent out CODE: asked to learn, the stand-in answers with the last code sent. */
    private static void waitForCodeSent() throws InterruptedException {
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SendDataResultInfo learned = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetStudyCodeBytes(), 2, 3, 2);
            sent = learned != null && Arrays.equals(CODE, parser.BLRM2StudyCodeResultParse(learned.data));
        }
        assertTrue("the key's code was not sent", sent);
    }
}
