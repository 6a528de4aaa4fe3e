package com.norvidor.rmt.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The charge service, started by the battery receiver at 100% while the app itself is closed. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChargeServiceTest {
    private DatabaseHelper helper;
    private BLNetworkUnit appUnit;
    private boolean appRunning;

    @Before
    public void setUp() throws Exception {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        TableUtils.clearTable(helper.getConnectionSource(), SpminiPhoneChargeData.class);
        TableUtils.clearTable(helper.getConnectionSource(), ManageDevice.class);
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
}
