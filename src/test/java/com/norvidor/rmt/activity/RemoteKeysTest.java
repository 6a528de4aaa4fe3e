package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/** A learned key of a remote screen (custom AC, RCS, speaker, learned remotes) works as learned. */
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
        Activity activity = open(RmCustomAcActivity.class, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_dialg).getVisibility());
        activity.findViewById(R.id.btn_close).performClick();
        waitForCodeSent();
    }

    @Test
    public void learnedRcsKeySendsItsCode() throws Exception {
        Activity activity = open(RmRCSActivity.class, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_dialg).getVisibility());
        // the RCS key "all on" carries button index 0
        activity.findViewById(R.id.btn_rcs_all_on).performClick();
        waitForCodeSent();
    }

    /** The speaker remote opens with its menu key learned, the key's text in the skin's colour. */
    @Test
    public void soundRemoteOpensWithItsMenuKeyLearned() throws Exception {
        Activity activity = open(RmSoundActivity.class, 13);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_dialg).getVisibility());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.bt_sound_menu)).getCurrentTextColor());
    }

    /** A learned button of the learned remote shows its active picture, on the remote and in its editor. */
    @Test
    public void learnedCustomButtonShowsItsActivePicture() throws Exception {
        Activity activity = open(RmCustom2Activity.class, 0);
        assertEquals(R.drawable.btn_gallery1_mute_selector, shadowOf(activity.findViewById(R.id.btn_icon).getBackground()).getCreatedFromResId());
        controller.pause().stop().destroy();
        activity = open(EditRmCustom2Activity.class, 0);
        assertEquals(R.drawable.btn_gallery1_mute_selector, shadowOf(activity.findViewById(R.id.btn_icon).getBackground()).getCreatedFromResId());
    }

    /** A learned button of the grid remote shows its active picture. */
    @Test
    public void learnedGridButtonShowsItsActivePicture() throws Exception {
        Activity activity = open(RmCustom1Actity.class, 0);
        GridView grid = (GridView) activity.findViewById(R.id.custom_griadview);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(R.drawable.btn_gallery1_mute_selector, shadowOf(cell.findViewById(R.id.btn_icon).getBackground()).getCreatedFromResId());
    }

    /** A key of the grid remote picked up by a long press shows again when the screen cancels the drag. */
    @Test
    public void gridKeyShowsAgainWhenItsDragIsCancelled() throws Exception {
        Activity activity = open(RmCustom1Actity.class, 0);
        GridView grid = (GridView) activity.findViewById(R.id.custom_griadview);
        View cell = grid.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, 0));
        // the long press picks the key up and hides its cell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.INVISIBLE, cell.getVisibility());
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_CANCEL, cell.getLeft() + 5, cell.getTop() + 5, 0));
        assertEquals(View.VISIBLE, cell.getVisibility());
    }

    /** The learned remote's editor moves a button dragged 100 px down, and stores its place. */
    @Test
    public void customButtonDraggedDownInTheEditorMoves() throws Exception {
        Activity activity = open(EditRmCustom2Activity.class, 0);
        // the window gets its focus: the editor takes its area's size then
        controller.windowFocusChanged(true);
        View button = (View) activity.findViewById(R.id.btn_icon).getParent();
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 110, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 110, 0));
        assertEquals(100f, new ButtonDataDao(controller.get().getHelper()).checkButtonExist(1, 0).getY(), 0f);
    }

    /** The Japanese learned remote: key H shows its stored name, and key A's menu has the Edit entry. */
    @Test
    public void learnJpCustomKeysShowTheirNameAndEditEntry() throws Exception {
        Activity activity = open(RmCustomLearnJpActivity.class, 12);
        assertEquals("Key 12", ((TextView) activity.findViewById(R.id.btn_h)).getText().toString());
        activity.findViewById(R.id.btn_a).performLongClick();
        assertEquals(3, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).getAdapter().getCount());
    }

    /** A press on the gesture pad that is cancelled (the screen took the touch) sends no held-key code after. */
    @Test
    public void cancelledGesturePressSendsNoHoldCode() throws Exception {
        // the held key's code is learned under button index 5
        Activity activity = open(RmGestureActivity.class, 5);
        View pad = activity.findViewById(R.id.gesture_control_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse("the held key's code was sent after the press was cancelled", codeSent());
    }

    /** Opens the remote screen with CODE learned under the button index, as the learning stores it. */
    private Activity open(Class<? extends BaseActivity> screen, int index) throws Exception {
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
        button.setIndex(index);
        button.setName("Key " + index);
        button.setGallerySkinId(1);
        button.setGalleryDrawableName("mute");
        new ButtonDataDao(helper).createOrUpdate(button);
        CodeData code = new CodeData();
        code.setButtonId(1);
        code.setIrCode(CODE);
        new CodeDataDao(helper).createOrUpdate(code);
        return controller.setup().get();
    }

    /** Waits until the RM2 sent out CODE: asked to learn, the stand-in answers with the last code sent. */
    private static void waitForCodeSent() throws InterruptedException {
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sent = codeSent();
        }
        assertTrue("the key's code was not sent", sent);
    }

    /** Whether the RM2 sent out CODE: asked to learn, the stand-in answers with the last code sent. */
    private static boolean codeSent() {
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        SendDataResultInfo learned = RmtApplaction.networkUnit.sendData(RM2, parser.BLRM2GetStudyCodeBytes(), 2, 3, 2);
        return learned != null && Arrays.equals(CODE, parser.BLRM2StudyCodeResultParse(learned.data));
    }
}
