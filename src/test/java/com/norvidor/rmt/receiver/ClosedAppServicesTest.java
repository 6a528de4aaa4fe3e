package com.norvidor.rmt.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AppStateManager;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The services that run while the app itself is closed: the timer service, started by its alarm,
 * and the charge service, started by the battery receiver at 100%.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosedAppServicesTest {
    private DatabaseHelper helper;
    private BLNetworkUnit appUnit;
    private boolean appRunning;

    @Before
    public void setUp() throws Exception {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        for (Class<?> table : new Class<?>[] {SceneData.class, SceneContentData.class, SceneTimerData.class, SpminiPhoneChargeData.class, ManageDevice.class}) {
            TableUtils.clearTable(helper.getConnectionSource(), table);
        }
        // the app is closed: no network unit until the service takes one up
        appUnit = RmtApplaction.networkUnit;
        appRunning = RmtApplaction.isRunning;
        RmtApplaction.networkUnit = null;
        RmtApplaction.isRunning = false;
    }

    @After
    public void tearDown() {
        RmtApplaction.networkUnit = appUnit;
        RmtApplaction.isRunning = appRunning;
        OpenHelperManager.releaseHelper();
    }

    /** A one-time timer due now whose scene's device was deleted: the user is told of the missing device. */
    @Test
    public void aTimerSceneWithADeletedDeviceIsReportedAsSuch() throws Exception {
        createSceneOfADeletedDevice();
        SceneTimerData timer = new SceneTimerData();
        timer.setId(1);
        timer.setSceneId(1);
        timer.setName("Wake");
        timer.setHour(AppHelper.getCurrentHour());
        timer.setMin(AppHelper.getCurrentMinute());
        helper.getDao(SceneTimerData.class).create(timer);

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getNotification(1);
        assertNotNull("no notice", notice);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.format_scene_err_device, "Morning"),
                String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** A scene with two timers: the one due now runs although the other ran earlier today. */
    @Test
    public void aSecondTimerOfTheSceneRunsOnTheSameDay() throws Exception {
        createSceneOfADeletedDevice();
        for (int id = 1; id <= 2; id++) {
            SceneTimerData timer = new SceneTimerData();
            timer.setId(id);
            timer.setSceneId(1);
            timer.setHour(id == 1 ? (AppHelper.getCurrentHour() + 12) % 24 : AppHelper.getCurrentHour());
            timer.setMin(AppHelper.getCurrentMinute());
            helper.getDao(SceneTimerData.class).create(timer);
        }
        // the first timer ran earlier today
        AppStateManager.getInstance().setSceneExecuted(1, true);

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 30 && shadowOf(notices).getNotification(1) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the second timer did not run", shadowOf(notices).getNotification(1));
    }

    /** The plug set to cut the charge was deleted since: the service finds nothing to switch and stops. */
    @Test
    public void aChargeSetOnADeletedPlugStopsTheService() throws Exception {
        SpminiPhoneChargeData charge = new SpminiPhoneChargeData();
        charge.setMac("b4:43:0d:00:00:02");
        charge.setSetEleProtect(true);
        helper.getDao(SpminiPhoneChargeData.class).create(charge);

        PhoneChargeService service = Robolectric.buildService(PhoneChargeService.class).create().startCommand(0, 1).get();
        for (int i = 0; i < 20 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the service did not stop", shadowOf(service).isStoppedBySelf());
    }

    /** Scene 1, "Morning", whose one step is for device 9, which is not in the device list. */
    private void createSceneOfADeletedDevice() throws Exception {
        SceneData scene = new SceneData();
        scene.setId(1);
        scene.setName("Morning");
        helper.getDao(SceneData.class).create(scene);
        SceneContentData step = new SceneContentData();
        step.setSceneId(1);
        step.setDeviceId(9);
        helper.getDao(SceneContentData.class).create(step);
    }
}
