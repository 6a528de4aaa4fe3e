package com.norvidor.rmt.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.devicesim.Packet;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.HomePageActivity;
import com.norvidor.rmt.common.DeviceCheckManager;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A scene stored as AddSceneActivity stores it, tapped on the home screen's scene pager, runs
 * through SceneExecutor: each step reaches its device stand-in in order, after its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneExecutorTest {
    private static final String SP2 = "b4:43:0d:00:00:01";
    private static final String RM2 = "b4:43:0d:00:00:03";
    private static final String SUPER_AC = "b4:43:0d:00:00:14";
    private static final byte[] IR = {0x26, 0x00, 0x12, 0x34};
    private DeviceSim devices;
    private BLNetworkUnit unit;
    private final BLNetworkDataParse parser = BLNetworkDataParse.getInstance();

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        unit = BLNetworkUnit.getInstanceBlNetworkUnit(RuntimeEnvironment.getApplication());
        // the app's own helper, opened afresh on this test's database (OpenHelperManager keeps one
        // for the whole process, across tests)
        OpenHelperManager.setHelper(null);
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        helper.getDao(ManageDevice.class).create(device(1, SP2, 10001));
        helper.getDao(ManageDevice.class).create(device(3, RM2, 10002));
        CodeData code = new CodeData();
        code.setButtonId(7);
        code.setIrCode(IR);
        helper.getDao(CodeData.class).create(code);
        SceneData scene = new SceneData();
        scene.setId(1);
        scene.setName("Evening");
        helper.getDao(SceneData.class).create(scene);
        // first the socket on at once, then the RM2's button 7 after 1.5 s
        helper.getDao(SceneContentData.class).create(step(1, 1, 0, 0));
        helper.getDao(SceneContentData.class).create(step(3, 7, 1500, 1));
        OpenHelperManager.releaseHelper();
    }

    @After
    public void tearDown() {
        devices.stop();
    }

    /** Opens the home and taps the scene on its scene pager. */
    private static Activity tapScene() throws Exception {
        Activity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ChildViewPager pager = (ChildViewPager) activity.findViewById(R.id.scene_gridview);
        for (int i = 0; i < 50 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long down = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return activity;
    }

    @Test
    public void tappedSceneSendsEachStepInOrderAfterItsDelay() throws Exception {
        Activity activity = tapScene();
        long start = System.currentTimeMillis();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Evening", ((TextView) dialog.findViewById(R.id.scene_text)).getText().toString());
        assertEquals(2, ((ListView) dialog.findViewById(R.id.content_list)).getAdapter().getCount());

        while (switchState() != 1 && System.currentTimeMillis() - start < 5000) Thread.sleep(50);
        assertEquals(1, switchState());
        // the second step still waits for its delay
        assertNull(lastCode());
        while (lastCode() == null && System.currentTimeMillis() - start < 8000) Thread.sleep(50);
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertArrayEquals(IR, lastCode());

        for (int i = 0; i < 30 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(activity.getString(R.string.scene_execute_finish),
                ((TextView) dialog.findViewById(R.id.scene_execute_state)).getText().toString());
    }

    /**
     * A super AC step ("heat, 24 °C, medium"), its type's files fetched from the cloud as the
     * device list's check does, runs from the home with their control codes.
     */
    @Test
    public void aSuperAcStepSetsTheAc() throws Exception {
        CloudSim cloud = CloudSim.start("stubs/cloud.json");
        try {
            DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
            ManageDevice ac = device(4, SUPER_AC, 77);
            helper.getDao(ManageDevice.class).create(ac);
            // switch on, mode 2 (heat), wind 1 (medium), direction 0, 24 °C
            helper.getDao(SceneContentData.class).create(step(4, HonyarSlSceneContentWrapUnit.putSuperAirAction(1, 2, 1, 0, 24), 0, 2));
            new DeviceCheckManager(helper, RuntimeEnvironment.getApplication()).startCheck(ac, null);
            DeviceRelateDao relates = new DeviceRelateDao(helper);
            for (int i = 0; i < 100 && relates.queryForId(4L) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            OpenHelperManager.releaseHelper();
            tapScene();
            long start = System.currentTimeMillis();
            while (acState().get("mode").getAsInt() != 2 && System.currentTimeMillis() - start < 8000) Thread.sleep(50);
            // the type's lists: mode 2 and wind 1 at their indices, 24 °C the ninth temperature
            assertEquals("{2,1,8}", "{" + acState().get("mode") + "," + acState().get("wind") + "," + acState().get("tem") + "}");
        } finally {
            cloud.stop();
        }
    }

    private JsonObject acState() {
        return Packet.read(unit.sendData(SUPER_AC, Packet.build("get", null, null), 1, 1, 1).data);
    }

    private int switchState() {
        return parser.BLSP2RefreshResultParse(unit.sendData(SP2, parser.BLSP2RefreshBytes(), 1, 1, 1).data).switchState;
    }

    private byte[] lastCode() {
        return parser.BLRM2StudyCodeResultParse(unit.sendData(RM2, parser.BLRM2GetStudyCodeBytes(), 1, 1, 1).data);
    }

    private static ManageDevice device(long id, String mac, int type) {
        ManageDevice d = new ManageDevice();
        d.setId(id);
        d.setDeviceMac(mac);
        d.setDeviceType(type);
        d.setDeviceName(mac);
        return d;
    }

    private static SceneContentData step(long deviceId, long action, int delay, int order) {
        SceneContentData c = new SceneContentData();
        c.setSceneId(1);
        c.setDeviceId(deviceId);
        c.setAction(action);
        c.setDelay(delay);
        c.setOrder(order);
        return c;
    }
}
