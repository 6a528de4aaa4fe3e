package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.DevElecInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The energy page's month tab keeps each month's days under that month. */
@RunWith(RobolectricTestRunner.class)
public class SpEnergyMonthFragmentTest {
    private DeviceSim devices;
    private CloudSim cloud;
    private ActivityController<SpMiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        cloud = CloudSim.start("stubs/cloud.json");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        devices.stop();
        cloud.stop();
        RmtApplaction.currentDevice = null;
    }

    /** Opens the plug's energy page on its month tab. */
    private SpEnergyMonthFragment openMonthTab() throws Exception {
        ManageDevice plug = new ManageDevice();
        plug.setDeviceType(38010);
        plug.setDeviceMac("b4:43:0d:00:00:0b");
        plug.setDeviceName("Plug");
        // the opener reads the plug's state first
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        plug.setSpminiInfo(parser.spminiRefreshInfo(RmtApplaction.networkUnit.sendData(plug.getDeviceMac(), parser.BLSP2RefreshBytes(), 2, 3, 2).data));
        RmtApplaction.currentDevice = plug;
        controller = Robolectric.buildActivity(SpMiniActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.findViewById(R.id.energy_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the energy page is the pager's third
        ((SpEnergyFragment) ((SpMiniActivity.TabFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_page)).getAdapter()).getItem(2)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (SpEnergyMonthFragment) activity.getSupportFragmentManager().findFragmentById(R.id.energy_boady);
    }

    /** A month's load that ends after another month is picked is kept as its own month, not shown as the one picked. */
    @Test
    public void aLoadEndingAfterAnotherMonthIsPickedStaysWithItsMonth() throws Exception {
        SpEnergyMonthFragment month = openMonthTab();

        // January's load starts, then February is picked before January's days arrive
        month.monthCount = 1;
        SpEnergyMonthFragment.LoadMonthDataTask load = month.new LoadMonthDataTask();
        month.monthCount = 2;
        DevElecInfo january = new DevElecInfo();
        january.setElecInfos(new DevElecInfo.ElecInfo[] { new DevElecInfo.ElecInfo() });
        load.onPostExecute(Collections.singletonList(january));

        assertSame(january.getElecInfos(), month.cachedElecInfos.get(1));
        assertNull(month.cachedElecInfos.get(2));
        assertNotSame(january.getElecInfos(), month.elecInfos);
    }

    /** A month whose load brings no days shows totals of 0, not the month shown before it. */
    @Test
    public void aMonthWithNoDaysShowsNoTotals() throws Exception {
        SpEnergyMonthFragment month = openMonthTab();
        DevElecInfo.ElecInfo day = new DevElecInfo.ElecInfo();
        day.setTotal(2.5f);
        month.elecInfos = new DevElecInfo.ElecInfo[] { day };
        SpEnergyMonthFragment.showMonthData(month);
        assertEquals("2.5", month.totalPowerText.getText().toString());

        month.monthCount = 2;
        month.new LoadMonthDataTask().onPostExecute(null);

        assertEquals("0.0", month.totalPowerText.getText().toString());
    }
}
