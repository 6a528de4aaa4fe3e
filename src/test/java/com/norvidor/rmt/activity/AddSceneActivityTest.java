package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.receiver.LocationService;
import com.norvidor.rmt.view.WheelView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A scene is built of device commands, picked through SelectDeviceActivity or sent back by a
 * remote's screen, and stored by the scene DAOs in the order the user set.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSceneActivityTest {
    private static final long SP2 = 1;
    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        // The helper is shared by the activities and may outlive a test: start from empty tables.
        TableUtils.clearTable(helper.getConnectionSource(), SceneData.class);
        TableUtils.clearTable(helper.getConnectionSource(), SceneContentData.class);
        TableUtils.clearTable(helper.getConnectionSource(), ManageDevice.class);
        ManageDevice sp2 = NewScreensTest.device(10001, "b4:43:0d:00:00:01");
        sp2.setId(SP2);
        sp2.setDeviceName("SP2");
        new ManageDeviceDao(helper).createOrUpdate(sp2);
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void aSceneOfPickedCommandsIsStoredInOrder() throws Exception {
        ActivityController<AddSceneActivity> controller = Robolectric.buildActivity(AddSceneActivity.class, new Intent()).setup();
        AddSceneActivity activity = controller.get();

        // Saving without a name is refused.
        activity.findViewById(R.id.btn_right).performClick();
        assertEquals(activity.getString(R.string.err_null_name), ShadowToast.getTextOfLatestToast());

        // "Add" picks the SP2's "on" command.
        activity.findViewById(R.id.btn_add).performClick();
        pickSwitchCommand(activity, 1);
        // A remote's screen sends its button back to the scene (singleTask: a new intent).
        controller.newIntent(new Intent(activity, AddSceneActivity.class).putExtra("INTENT_ACTION", 7L)
                .putExtra("INTENT_DEVICE_ID", 3L).putExtra("INTENT_NAME", "TV power"));
        // The first step's menu: "insert before" it, the SP2's "off" command.
        ListView steps = (ListView) activity.findViewById(R.id.list_view);
        steps.performItemClick(null, 0, 0);
        chooseMenuRow(0);
        pickSwitchCommand(activity, 0);
        // A long press on the "on" step opens the delay wheel: 1.5 s is picked and shown on the row.
        shadowOf(Looper.getMainLooper()).idle();
        steps.getChildAt(1).performLongClick();
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.value_list);
        assertTrue(wheel.isShown());
        assertEquals("1.5", wheel.getItemText(3));
        wheel.setCurrentItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("1.5 s  Turn on SP2", ((TextView) steps.getAdapter().getView(1, null, steps)).getText().toString());

        ((EditText) activity.findViewById(R.id.scene_name)).setText("Evening");
        activity.findViewById(R.id.btn_right).performClick();
        waitUntilFinishing(activity);

        List<SceneData> scenes = new SceneDataDao(helper).queryForAll();
        assertEquals(1, scenes.size());
        assertEquals("Evening", scenes.get(0).getName());
        assertSteps(scenes.get(0).getId(), "Turn off SP2/1/0", "Turn on SP2/1/1", "TV power/3/7");
        assertEquals(1500, new SceneContentDataDao(helper).querySceneContentBySceneId(scenes.get(0).getId()).get(1).getDelay());
    }

    @Test
    public void editingASceneReplacesItsSteps() throws Exception {
        SceneData scene = new SceneData();
        scene.setId(4);
        scene.setName("Night");
        scene.setBackground("scene_4.png");
        new SceneDataDao(helper).create(scene);
        SceneContentDataDao contents = new SceneContentDataDao(helper);
        for (int i = 0; i < 2; i++) {
            SceneContentData step = new SceneContentData();
            step.setSceneId(4);
            step.setDeviceId(SP2);
            step.setAction(i);
            step.setName("step " + i);
            step.setOrder(i);
            contents.create(step);
        }

        // HomeFragment.openEditScene passes the scene.
        AddSceneActivity activity = Robolectric.buildActivity(AddSceneActivity.class,
                new Intent().putExtra("INTENT_SCENE", scene)).setup().get();
        assertEquals("Night", ((EditText) activity.findViewById(R.id.scene_name)).getText().toString());
        ListView steps = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(2, steps.getAdapter().getCount());
        // The first step's menu: "delete".
        steps.performItemClick(null, 0, 0);
        chooseMenuRow(2);
        activity.findViewById(R.id.btn_right).performClick();
        waitUntilFinishing(activity);

        assertEquals(1, new SceneDataDao(helper).countOf());
        assertSteps(4, "step 1/1/1");
    }

    /**
     * A new user adds a scene from the home's add menu and gives it a timer set for now: the
     * timer service the app's start scheduled runs it on the device, no reboot needed.
     */
    @Test
    public void aSceneAddedFromTheHomeRunsOnItsNewTimer() throws Exception {
        DeviceSim devices = DeviceSim.start("stubs/devices.json");
        try {
            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                    new Intent().putExtra("INTENT_UPDATE", true).putExtra("INTENT_CONFIG", 2)).setup().get();
            assertTrue(home.findViewById(R.id.add_layout).isShown());
            home.findViewById(R.id.add_screen).performClick();
            AddSceneActivity activity = Robolectric.buildActivity(AddSceneActivity.class, started(home, AddSceneActivity.class)).setup().get();
            activity.findViewById(R.id.btn_add).performClick();
            pickSwitchCommand(activity, 1);
            ((EditText) activity.findViewById(R.id.scene_name)).setText("Morning");
            activity.findViewById(R.id.btn_right).performClick();
            waitUntilFinishing(activity);
            SceneData scene = new SceneDataDao(helper).queryForAll().get(0);

            // The scene's timers (as its menu opens them), "add", the time now, save.
            SceneTimerListActivity timers = Robolectric.buildActivity(SceneTimerListActivity.class,
                    new Intent().putExtra("INTENT_SCENE", scene)).setup().get();
            timers.findViewById(R.id.btn_right_add).performClick();
            SceneTimerActivity timer = Robolectric.buildActivity(SceneTimerActivity.class, started(timers, SceneTimerActivity.class)).setup().get();
            ((WheelView) timer.findViewById(R.id.wheel_hour)).setCurrentItem(AppHelper.getCurrentHour());
            ((WheelView) timer.findViewById(R.id.wheel_min)).setCurrentItem(AppHelper.getCurrentMinute());
            timer.findViewById(R.id.btn_right).performClick();
            waitUntilFinishing(timer);

            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
            Robolectric.buildService(LocationService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
            BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
            // The service drops the app's network unit once the scene ran: the SDK's own is asked.
            BLNetworkUnit unit = BLNetworkUnit.getInstanceBlNetworkUnit(activity);
            int state = 0;
            for (int i = 0; i < 50 && state != 1; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                state = parser.BLSP2RefreshResultParse(unit.sendData("b4:43:0d:00:00:01", parser.BLSP2RefreshBytes(), 1, 1, 1).data).switchState;
            }
            assertEquals("the timer did not run the scene", 1, state);
        } finally {
            // The app's next start takes the network unit up again.
            ((RmtApplaction) RuntimeEnvironment.getApplication()).initBlSdk();
            RmtApplaction.networkUnit.networkRestart();
            devices.stop();
        }
    }

    /** An SL panel's step, picked with its colour lamp switched off, is named with the lamps' labels. */
    @Test
    public void anSlPanelStepIsNamedAfterItsLamps() throws Exception {
        SelectHonyarSlNewActivity picker = slPickerWithTheColourLampOff();
        picker.findViewById(R.id.btn_save).performClick();
        assertEquals("Turn on small lightTurn on main lightTurn off color light",
                started(picker, AddSceneActivity.class).getStringExtra("INTENT_NAME"));
    }

    /** An SL panel's lamp switched off and on again shows its temperature, colour and shortcut panels again. */
    @Test
    public void anSlPanelShowsItsPanelsAgainWhenALampIsSwitchedBackOn() throws Exception {
        SelectHonyarSlNewActivity picker = slPickerWithTheColourLampOff();
        picker.findViewById(R.id.btn_color_switch).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.sl_ll_tem).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.sl_ll_color).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.sl_ll_shortcut).getVisibility());
    }

    /**
     * An SL panel's step picker, as HonyarSelectCallback opens it for a scene once the panel
     * answered, with its colour lamp switched off.
     */
    private static SelectHonyarSlNewActivity slPickerWithTheColourLampOff() throws InterruptedException {
        ManageDevice sl = NewScreensTest.device(10022, "b4:43:0d:00:00:0d");
        sl.setHonyarSlconfig(new HonyarSlconfig());
        SelectHonyarSlNewActivity picker = Robolectric.buildActivity(SelectHonyarSlNewActivity.class,
                new Intent().putExtra("INTENT_SENSOR", -1).putExtra("INTENT_DEVICE", sl)).setup().get();
        picker.findViewById(R.id.btn_color_switch).performClick();
        Thread.sleep(100);
        return picker;
    }

    /** The intent of the screen the given one started, of the given class. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(screen.getName())) {
        }
        assertTrue(screen.getSimpleName() + " not opened", next != null);
        return next;
    }

    /** Answers the device picker that the scene started: the SP2, then the given switch state. */
    private void pickSwitchCommand(AddSceneActivity scene, int state) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(scene).getNextStartedActivityForResult();
        assertEquals(SelectDeviceActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class, request.intent).setup().get();
        ListView devices = (ListView) picker.findViewById(R.id.sp_lsit);
        for (int i = 0; i < 50 && (devices.getAdapter() == null || devices.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        devices.performItemClick(null, 0, 0);
        // The state menu has a title row above the states.
        chooseMenuRow(state + 1);
        assertTrue(picker.isFinishing());
        shadowOf(scene).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseMenuRow(int row) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ListView) menu.findViewById(R.id.content_list)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntilFinishing(Activity activity) throws Exception {
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the scene was not saved", activity.isFinishing());
    }

    /** The scene's stored steps, each as name/device/action, in their order. */
    private void assertSteps(long sceneId, String... expected) throws Exception {
        List<SceneContentData> rows = new SceneContentDataDao(helper).querySceneContentBySceneId(sceneId);
        String[] actual = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            actual[i] = rows.get(i).getName() + "/" + rows.get(i).getDeviceId() + "/" + rows.get(i).getAction();
        }
        assertEquals(String.join(", ", expected), String.join(", ", actual));
    }
}
