package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.WheelView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group button's codes, with the delay chosen on the wheel, are stored under the sub remote's
 * button index and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class RmGroupButtonStudyActivityTest {

    @After
    public void tearDown() {
        RmtApplaction.currentDevice = null;
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void aPickedCodeIsSavedUnderTheButtonAndReadBack() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        TableUtils.clearTable(helper.getConnectionSource(), ButtonData.class);
        TableUtils.clearTable(helper.getConnectionSource(), CodeData.class);
        RmtApplaction.currentDevice = NewScreensTest.device(10002, "b4:43:0d:00:00:03");
        SubIRTableData subRm = new SubIRTableData();
        subRm.setDeviceId(RmtApplaction.currentDevice.getId());
        subRm.setName("TV");
        new SubIRTableDataDao(helper).create(subRm);
        // A remote screen's "study group button" passes the button index and the sub remote.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RmGroupButtonStudyActivity.class)
                .putExtra("INTENT_INDEX", 2).putExtra("INTENT_SUB_RM", subRm);
        ActivityController<RmGroupButtonStudyActivity> controller =
                Robolectric.buildActivity(RmGroupButtonStudyActivity.class, open).setup();
        RmGroupButtonStudyActivity activity = controller.get();

        // A code picked in another remote's screen comes back as a new intent (singleTask).
        CodeData picked = new CodeData();
        picked.setName("Power");
        picked.setIrCode(new byte[] {0x26, 0x00, 0x12, 0x34});
        controller.newIntent(new Intent(activity, RmGroupButtonStudyActivity.class).putExtra("INTENT_CODE_DATA", picked));
        // A long press on the code, "Delay" in its menu, then 1.5 s on the wheel.
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(0);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.value_list_center)).setCurrentItem(2);
        wheel.findViewById(R.id.btn_yes).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the group was not saved", activity.isFinishing());

        ButtonData button = new ButtonDataDao(helper).checkButtonExist(subRm.getId(), 2);
        List<CodeData> codes = new CodeDataDao(helper).queryCodeByButtonId(button.getId());
        assertEquals(1, codes.size());
        assertEquals("Power", codes.get(0).getName());
        assertEquals(1500, codes.get(0).getDelay());
        assertArrayEquals(picked.getIrCode(), codes.get(0).getIrCode());

        // Opened again for the same button, the screen lists the stored code.
        RmGroupButtonStudyActivity again = Robolectric.buildActivity(RmGroupButtonStudyActivity.class, open).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
