package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The SP1's timer list: a task switch that the socket did not take stays as it was. */
@RunWith(RobolectricTestRunner.class)
public class Sp1TimerListActivityTest {

    @Test
    public void aSwitchTheSocketDidNotTakeStaysOn() throws Exception {
        // the SP1 with one task on; no device stand-in runs, so the socket doesn't answer
        ManageDevice device = new ManageDevice();
        device.setDeviceMac("b4:43:0d:00:00:09");
        device.setDeviceType(DeviceType.SP1);
        device.setDeviceName("SP1 socket");
        BLSP1PeriodicTaskInfo task = new BLSP1PeriodicTaskInfo();
        task.enable = 1;
        task.onHour = 8;
        task.offHour = 9;
        task.weeks = new int[7];
        device.setSp1PeriodicTaskList(new ArrayList<>());
        device.getSp1PeriodicTaskList().add(task);
        RmtApplaction.currentDevice = device;
        try {
            Sp1TimerListActivity list = Robolectric.buildActivity(Sp1TimerListActivity.class).setup().get();
            ListView view = (ListView) list.findViewById(R.id.timer_listview);
            view.getAdapter().getView(0, null, view).findViewById(R.id.time_enable_button).performClick();
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("timed out", !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, device.getSp1PeriodicTaskList().get(0).enable);
        } finally {
            RmtApplaction.currentDevice = null;
        }
    }
}
