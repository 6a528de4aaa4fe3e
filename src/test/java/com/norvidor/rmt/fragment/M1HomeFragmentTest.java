package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.M1AlarmListActivity;
import com.norvidor.rmt.activity.M1AlarmSetActivity;
import com.norvidor.rmt.activity.M1AlarmSourceActivity;
import com.norvidor.rmt.activity.M1HomeActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.M1BindSourceResult;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PalyInfoResult;
import com.norvidor.rmt.net.data.M1QueryAlarmParam;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.net.data.M1QueryDeviceInfoResult;
import com.norvidor.rmt.net.data.M1QueryInfoParam;
import com.norvidor.rmt.net.data.M1SourceNumResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The M1 home screen shows what the music box reports over its JSON socket and keeps polling it;
 * its play and volume controls change the box's state.
 */
@RunWith(RobolectricTestRunner.class)
public class M1HomeFragmentTest {
    private DeviceSim devices;
    private ActivityController<M1HomeActivity> controller;
    private JSONScoketAccessor accessor;
    private ManageDevice box;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        box = new ManageDevice();
        box.setDeviceMac("b4:43:0d:00:00:08");
        box.setDeviceType(10015);
        box.setDeviceName("M1 music box");
        // what the screen starts from: the box's device, playback and source answers (no code of
        // the app fills a device's M1Info; here the app's own accessor asks the box)
        accessor = new JSONScoketAccessor(RuntimeEnvironment.getApplication());
        M1Info info = new M1Info();
        info.setM1QueryDeviceInfoResult(accessor.sendAndParse(box, new M1QueryInfoParam(), M1QueryDeviceInfoResult.class));
        info.setM1PalyInfoResult(play());
        M1SourceNumResult source = new M1SourceNumResult();
        source.setCommand(M1Constat.QUERY_SOURCE_INFO);
        info.setM1BindSourceResult(accessor.sendAndParse(box, source, M1BindSourceResult.class));
        box.setM1Info(info);
        RmtApplaction.currentDevice = box;
    }

    @After
    public void tearDown() {
        // the screen's poll timer stops with it
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        devices.stop();
        RmtApplaction.currentDevice = null;
        RmtApplaction.lastScanTime = 0;
    }

    @Test
    public void showsTheBoxAndItsControlsChangeIt() throws Exception {
        controller = Robolectric.buildActivity(M1HomeActivity.class).setup();
        M1HomeFragment fragment = (M1HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment.getView();
        TextView track = (TextView) page.findViewById(R.id.play_music_name);
        assertEquals(8, fragment.volumeSeekBar.getProgress());
        assertEquals("Morning.mp3", track.getText().toString());
        assertEquals("My music", ((TextView) page.findViewById(R.id.source_name)).getText().toString());
        // the bound SD folder's tracks, as the box lists them
        waitFor(() -> fragment.musicList.size() == 3);
        assertEquals(View.VISIBLE, fragment.playButton.getVisibility());

        // tapping the paused source's cover plays it
        fragment.coverFlow.performItemClick(null, 0, 0);
        waitFor(() -> "play".equals(play().getStatus()));
        waitFor(() -> fragment.playButton.getVisibility() == View.GONE);
        fragment.getView().findViewById(R.id.btn_high).performClick();
        waitFor(() -> accessor.sendAndParse(box, new M1QueryInfoParam(), M1QueryDeviceInfoResult.class).getVol() == 15);

        // the box moves on by itself (its own key); the screen's poll shows the new track
        M1KeyParam next = new M1KeyParam();
        next.setValue(M1Constat.KEY.NEXT);
        accessor.sendAndParse(box, next, null);
        waitFor(() -> "Evening.mp3".equals(track.getText().toString()));
    }

    /** With the box gone, the paused source's cover tapped: play gets no answer and the screen still shows it paused. */
    @Test
    public void playWithoutAnAnswerStillShowsPaused() throws Exception {
        controller = Robolectric.buildActivity(M1HomeActivity.class).setup();
        M1HomeFragment fragment = (M1HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> fragment.musicList.size() == 3);
        assertEquals(View.VISIBLE, fragment.playButton.getVisibility());
        devices.stop();

        fragment.coverFlow.performItemClick(null, 0, 0);
        // the play request is done once a task queued after it on the same executor runs
        CountDownLatch sent = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.playButton.getVisibility());
    }

    /** A source picked while the first source's tracks are still coming lists only the picked source's tracks. */
    @Test
    public void aSourcePickedWhileTheFirstListIsComingListsOnlyItsTracks() throws Exception {
        BindSoureInfo talks = new BindSoureInfo();
        talks.setSource("SOURCE1");
        talks.setName("Talks");
        talks.setUrl("SD:/talks:-:-");
        M1BindSourceResult bind = new M1BindSourceResult();
        bind.setCommand("source-setting");
        bind.setMap(new ArrayList<BindSoureInfo>(Arrays.asList(talks)));
        accessor.sendAndParse(box, bind, null);
        box.getM1Info().getM1BindSourceResult().getMap().add(talks);
        // the first source's tracks are held back until the second source is picked
        CountDownLatch gate = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        controller = Robolectric.buildActivity(M1HomeActivity.class).setup();
        M1HomeFragment fragment = (M1HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        fragment.coverFlow.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        gate.countDown();

        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        waitFor(() -> loaded.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.musicList.size());
        assertEquals("News.mp3", fragment.musicList.get(0).getName());
    }

    /**
     * The alarm list's "add", a source picked (handed back to the open alarm screen: singleTask),
     * then Save: the new alarm (no week days: once) is set on the box with that source.
     */
    @Test
    public void anAlarmIsAdded() throws Exception {
        BindSoureInfo radio = new BindSoureInfo();
        radio.setSource("SOURCE3");
        radio.setName("Radio");
        box.getM1Info().getM1BindSourceResult().getMap().add(radio);
        M1AlarmListActivity list = Robolectric.buildActivity(M1AlarmListActivity.class).setup().get();
        list.findViewById(R.id.btn_right_add).performClick();
        ActivityController<M1AlarmSetActivity> set = Robolectric.buildActivity(M1AlarmSetActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        M1AlarmSetActivity alarm = set.get();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                alarm.getPackageManager().getActivityInfo(alarm.getComponentName(), 0).launchMode);
        assertEquals(alarm.getString(R.string.run_one_time), ((TextView) alarm.findViewById(R.id.weeks)).getText().toString());
        alarm.findViewById(R.id.layout_source).performClick();
        M1AlarmSourceActivity sources = Robolectric.buildActivity(M1AlarmSourceActivity.class, shadowOf(alarm).getNextStartedActivity()).setup().get();
        shadowOf((ListView) sources.findViewById(R.id.source_listview)).performItemClick(1);
        set.newIntent(shadowOf(sources).getNextStartedActivity());
        alarm.findViewById(R.id.btn_right).performClick();
        waitFor(alarm::isFinishing);
        String[] alarms = accessor.sendAndParse(box, new M1QueryAlarmParam(), M1QueryAlarmResult.class).getMap();
        assertEquals(1, alarms.length);
        assertTrue(alarms[0], alarms[0].startsWith("1-") && alarms[0].contains("-SOURCE3-"));
    }

    /** A new alarm saved as shown, with the box's clock two hours ahead, rings now by the box's clock. */
    @Test
    public void aNewAlarmSavedAsShownIsSetAtTheBoxsNow() throws Exception {
        RmtApplaction.lastScanTime = 2 * 3600 * 1000L;
        String before = boxNow();
        M1AlarmListActivity list = Robolectric.buildActivity(M1AlarmListActivity.class).setup().get();
        list.findViewById(R.id.btn_right_add).performClick();
        M1AlarmSetActivity alarm = Robolectric.buildActivity(M1AlarmSetActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        alarm.findViewById(R.id.btn_right).performClick();
        waitFor(alarm::isFinishing);
        String[] alarms = accessor.sendAndParse(box, new M1QueryAlarmParam(), M1QueryAlarmResult.class).getMap();
        assertEquals(1, alarms.length);
        assertTrue(alarms[0], alarms[0].contains(before) || alarms[0].contains(boxNow()));
    }

    /** The box's hour and minute now, as an alarm carries them ("-h:m-"). */
    private static String boxNow() {
        long time = AppHelper.getTodayTimeMillis(AppHelper.getCurrentHour(), AppHelper.getCurrentMinute())
                + RmtApplaction.lastScanTime;
        return "-" + AppHelper.getHour(time) + ":" + AppHelper.getMinute(time) + "-";
    }

    private M1PalyInfoResult play() {
        M1QueryInfoParam query = new M1QueryInfoParam();
        query.setCommand(M1Constat.REQUEST_PB);
        return accessor.sendAndParse(box, query, M1PalyInfoResult.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
