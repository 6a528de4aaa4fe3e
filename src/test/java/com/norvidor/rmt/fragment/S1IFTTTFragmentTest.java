package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.S1HomeActivity;
import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The S1 kit's rule list in S1HomeActivity's side menu lists the rules the hub holds (the cloud,
 * which names them, is not there), and a rule deleted through the list's long press is gone from
 * the hub and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class S1IFTTTFragmentTest {
    private static final String S1 = "b4:43:0d:00:00:05";
    private final BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
    private DeviceSim devices;
    private BLNetworkUnit unit;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        unit = BLNetworkUnit.getInstanceBlNetworkUnit(RuntimeEnvironment.getApplication());
        unit.sendData(S1, parser.s1AddIfttt(new byte[] {1}, "rule-a".getBytes()), 1, 1, 1);
        unit.sendData(S1, parser.s1AddIfttt(new byte[] {2}, "rule-b".getBytes()), 1, 1, 1);
        ManageDevice hub = new ManageDevice();
        hub.setDeviceMac(S1);
        hub.setDeviceType(10018);
        hub.setDeviceName("S1 hub");
        // the opener (DeviceOperator.refreshS1Sensors) gives the device the hub's sensor list: none
        hub.setS1SensorInfoList(new ArrayList<S1SensorInfo>());
        RmtApplaction.currentDevice = hub;
    }

    @After
    public void tearDown() {
        devices.stop();
    }

    @Test
    public void listsTheHubsRulesAndDeletesOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(S1HomeActivity.class).setup().get();
        S1IFTTTFragment fragment = (S1IFTTTFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        ListView list = (ListView) fragment.getView().findViewById(R.id.ifttt_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("02", ((S1IFTTT) list.getAdapter().getItem(0)).getId());

        List<S1IFTTT> onHub = parser.s1ParseIftttList(unit.sendData(S1, parser.s1GetIfttt(), 1, 1, 1).data);
        assertEquals(1, onHub.size());
        assertEquals("02", onHub.get(0).getId());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
