package com.norvidor.rmt.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.FolderData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.M1ChannelAreaInfo;
import com.norvidor.rmt.db.data.M1NetRadioClassify;
import com.norvidor.rmt.db.data.M1NetRadioInfo;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.db.data.SearchHistoryInfo;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.db.data.SubIRTableData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database opens with a table for every entity, and a scene is stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void everyTableIsCreated() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Class<?>[] entities = {
                AcSleepCurve.class,
                Account3partData.class,
                ButtonData.class,
                CloudCodeData.class,
                CodeData.class,
                CompanyInfo.class,
                DeviceRelateData.class,
                FolderData.class,
                GoHomeData.class,
                HonyarSlCustomScene.class,
                LastKey.class,
                M1ChannelAreaInfo.class,
                M1NetRadioClassify.class,
                M1NetRadioInfo.class,
                ManageDevice.class,
                OutHomeData.class,
                RmCurtainData.class,
                SceneContentData.class,
                SceneData.class,
                SceneTimerData.class,
                SearchHistoryInfo.class,
                ShortcutData.class,
                SpminiPhoneChargeData.class,
                SubIRTableData.class};
        for (Class<?> entity : entities) {
            assertEquals(entity.getSimpleName(), 0, helper.getDao(entity).countOf());
        }
        helper.close();
    }

    /** A step that fails (no curtain table yet) drops and recreates its table; the upgrade still completes. */
    @Test
    public void anUpgradeWithAFailingStepCompletesAndKeepsTheDevices() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ManageDevice rm2 = new ManageDevice();
        rm2.setId(3);
        rm2.setDeviceType(10002);
        Dao<ManageDevice, Long> devices = helper.getDao(ManageDevice.class);
        devices.create(rm2);
        helper.getWritableDatabase().execSQL("DROP TABLE rmCurtainDataTable");
        helper.getWritableDatabase().setVersion(8);
        helper.close();

        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(14, helper.getWritableDatabase().getVersion());
        assertEquals(0, helper.getDao(RmCurtainData.class).countOf());
        devices = helper.getDao(ManageDevice.class);
        assertEquals(10002, devices.queryForId(3L).getDeviceType());
        helper.close();
    }

    /** A new home shortcut takes an id that no shortcut of another folder holds. */
    @Test
    public void aNewShortcutKeepsTheShortcutsOfOtherFolders() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ShortcutDataDao shortcuts = new ShortcutDataDao(helper);
        ShortcutData inFolder = new ShortcutData();
        inFolder.setId(1);
        inFolder.setDeviceId(7);
        inFolder.setFolderId(5);
        shortcuts.create(inFolder);

        assertTrue(shortcuts.createShortcut(1, 0));
        assertTrue(shortcuts.createShortcut(2, 0));

        assertEquals(3, shortcuts.countOf());
        assertEquals(5, shortcuts.queryForId(1L).getFolderId());
        helper.close();
    }

    /** A name search with no second keyword lists every remote. */
    @Test
    public void aSearchWithoutASecondKeywordListsEveryRemote() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SubIRTableDataDao remotes = new SubIRTableDataDao(helper);
        for (String name : new String[] {"TV", "Fan"}) {
            SubIRTableData remote = new SubIRTableData();
            remote.setName(name);
            remotes.create(remote);
        }

        assertEquals(2, remotes.queryRmSubDeviceBySubName("", "").size());
        assertEquals(2, remotes.queryRmSubDeviceBySubName("TV", "").size());
        assertEquals(1, remotes.queryRmSubDeviceBySubName("", "Fan").size());
        helper.close();
    }
}
