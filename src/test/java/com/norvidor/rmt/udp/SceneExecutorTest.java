package com.norvidor.rmt.udp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scenes as the timer service and the home run them, through the udp SceneExecutor. */
@RunWith(RobolectricTestRunner.class)
public class SceneExecutorTest {

    /** An old SP1's step while no network unit is up: the scene ends, as failed. */
    @Test
    public void anOldSwitchStepWithNoNetworkUnitEndsAsFailed() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        TableUtils.clearTable(helper.getConnectionSource(), ManageDevice.class);
        ManageDevice sp1 = new ManageDevice();
        sp1.setId(1);
        sp1.setDeviceType(0);
        sp1.setDeviceMac("b4:43:0d:00:00:01");
        sp1.setDeviceName("SP1");
        helper.getDao(ManageDevice.class).create(sp1);
        SceneContentData step = new SceneContentData();
        step.setDeviceId(1);
        step.setAction(1);
        BLNetworkUnit appUnit = RmtApplaction.networkUnit;
        RmtApplaction.networkUnit = null;
        try {
            int[] ran = {-1};
            new SceneExecutor(RuntimeEnvironment.getApplication(), helper)
                    .runScene(null, new SceneData(), List.of(step), (timer, scene, result) -> ran[0] = result);
            for (int i = 0; i < 30 && ran[0] < 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, ran[0]);
        } finally {
            RmtApplaction.networkUnit = appUnit;
            OpenHelperManager.releaseHelper();
        }
    }
}
