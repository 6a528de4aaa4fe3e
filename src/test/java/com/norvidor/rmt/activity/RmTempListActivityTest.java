package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.table.TableUtils;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.SubIRTableData;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The remote list of an RM shows several remotes, and renames and deletes one of them. */
@RunWith(RobolectricTestRunner.class)
public class RmTempListActivityTest {
    private ActivityController<RmTempListActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void remotesAreListedRenamedAndDeleted() throws Exception {
        RmtApplaction.currentDevice = NewScreensTest.device(10002, "b4:43:0d:00:00:03");
        controller = Robolectric.buildActivity(RmTempListActivity.class);
        DatabaseHelper helper = controller.get().getHelper();
        TableUtils.clearTable(helper.getConnectionSource(), SubIRTableData.class);
        // Three remotes, each with its icon file, as AddRMTempActivity stores them.
        File icons = new File(Settings.DEVICE_DATA_PATH, "b4:43:0d:00:00:03");
        icons.mkdirs();
        for (String name : new String[] {"TV", "AC", "Fan"}) {
            SubIRTableData remote = new SubIRTableData();
            remote.setDeviceId(10002);
            remote.setName(name);
            remote.setIcon(name + ".png");
            new SubIRTableDataDao(helper).create(remote);
            FileUtils.saveBitmap(BitmapFactory.decodeResource(controller.get().getResources(), R.drawable.icon_tv),
                    new File(icons, remote.getIcon()).getPath());
        }
        RmTempListActivity list = controller.setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        assertEquals(List.of("TV", "AC", "Fan"), shown(rows));

        // A tap opens the remote; the edit screen its menu opens renames it, and the list shows the
        // new name.
        shadowOf(rows).performItemClick(1);
        Intent menu = shadowOf(list).getNextStartedActivity();
        // MenuEditTempClickListener passes the remote as INTENT_SUB_RM_DEVICE.
        Activity edit = Robolectric.buildActivity(EditRmTempActivity.class, new Intent()
                .putExtra("INTENT_SUB_RM_DEVICE", menu.getSerializableExtra("INTENT_SUB_RM"))).setup().get();
        waitFor(() -> ((ImageView) edit.findViewById(R.id.device_image)).getDrawable() != null);
        ((EditText) edit.findViewById(R.id.device_name)).setText("Air conditioner");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        controller.pause().resume();
        assertEquals(List.of("TV", "Air conditioner", "Fan"), shown(rows));

        // A long press asks whether to delete the remote; "yes" deletes it.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        waitFor(() -> shown(rows).size() == 2);
        assertEquals(List.of("Air conditioner", "Fan"), shown(rows));
        assertEquals(2, new SubIRTableDataDao(helper).queryRmSubDeviceByDeviceId(10002).size());
    }

    /** The names in the list's rows, as laid out. */
    private static List<String> shown(ListView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.temp_name)).getText().toString());
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
