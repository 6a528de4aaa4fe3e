package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.j256.ormlite.table.TableUtils;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A TC1 switch added as "One gang" is paired through the RM2 stand-in and stored with its on and
 * off keys and its icon, which the remote list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Tc1Guide2ActivityTest {
    private DeviceSim devices;
    private ActivityController<Tc1Guide2Activity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        devices.stop();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void oneGangSwitchIsStoredWithItsTwoKeys() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        RmtApplaction.currentDevice = NewScreensTest.device(10002, "b4:43:0d:00:00:03");
        controller = Robolectric.buildActivity(Tc1Guide2Activity.class, new Intent().putExtra("INTENT_NAME", "Hall"));
        DatabaseHelper helper = controller.get().getHelper();
        for (Class<?> table : new Class<?>[] {SubIRTableData.class, ButtonData.class, CodeData.class}) {
            TableUtils.clearTable(helper.getConnectionSource(), table);
        }
        Tc1Guide2Activity activity = controller.setup().get();

        addOneGang(activity);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull("the switch's remote did not open", next);
        SubIRTableData stored = (SubIRTableData) next.getSerializableExtra("INTENT_SUB_RM");
        assertEquals(12, stored.getType());
        assertEquals("Hall", stored.getName());
        List<ButtonData> keys = new ButtonDataDao(helper).queryForEq("subIRId", stored.getId());
        assertEquals(2, keys.size());
        assertEquals("One gang", keys.get(0).getName());

        // The remote list shows the switch's icon (not the broken-image mark), and its edit screen
        // saves it.
        new ManageDeviceDao(helper).create(RmtApplaction.currentDevice);
        ActivityController<RmTempListActivity> list = Robolectric.buildActivity(RmTempListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = (ImageView) ((ListView) list.get().findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.temp_icon);
        waitFor(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.break_short_cut);
        list.pause().stop().destroy();
        EditRmTempActivity edit = Robolectric.buildActivity(EditRmTempActivity.class,
                new Intent().putExtra("INTENT_SUB_RM_DEVICE", stored)).setup().get();
        waitFor(() -> ((ImageView) edit.findViewById(R.id.device_image)).getDrawable() != null);
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
    }

    /** When the switch's keys cannot be stored, no remote opens for the half-stored switch. */
    @Test
    public void aSwitchWhoseKeysCannotBeStoredOpensNoRemote() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        RmtApplaction.currentDevice = NewScreensTest.device(10002, "b4:43:0d:00:00:03");
        controller = Robolectric.buildActivity(Tc1Guide2Activity.class, new Intent().putExtra("INTENT_NAME", "Hall"));
        DatabaseHelper helper = controller.get().getHelper();
        TableUtils.dropTable(helper.getConnectionSource(), CodeData.class, true);
        Tc1Guide2Activity activity = controller.setup().get();

        addOneGang(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("a remote opened for a switch without its keys", shadowOf(activity).getNextStartedActivity());
    }

    /** Picks "One gang" on the submit menu; the pairing frame is sent and the user confirms adding the switch. */
    private static void addOneGang(Tc1Guide2Activity activity) throws InterruptedException {
        activity.findViewById(R.id.submit).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        for (int row = 0; row < menu.getAdapter().getCount(); row++) {
            if ("One gang".equals(menu.getAdapter().getItem(row))) {
                shadowOf(menu).performItemClick(row);
            }
        }
        Dialog confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog latest = ShadowDialog.getLatestDialog();
            confirm = latest.isShowing() && latest.findViewById(R.id.dialog_yes) != null ? latest : null;
        }
        assertNotNull("no confirmation after pairing", confirm);
        confirm.findViewById(R.id.dialog_yes).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
