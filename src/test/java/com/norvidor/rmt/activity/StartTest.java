package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.db.data.SceneData;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: LoadingActivity picks the first screen after its 2 s timer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        RmtApplaction.deviceList.clear();
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
    }

    /** Starts the launcher and waits (bounded) for the activity its timer opens. */
    static Intent launch() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = null;
        // the timer's thread starts the next screen, then finishes the start screen
        for (int i = 0; i < 100 && (next == null || !controller.get().isFinishing()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = next != null ? next : shadowOf(controller.get()).getNextStartedActivity();
        }
        assertNotNull("the start opened no screen", next);
        assertTrue("the start screen stays open", controller.get().isFinishing());
        controller.pause().stop().destroy();
        return next;
    }

    @Test
    public void withoutConsentTheStartOpensThePrivacyPolicy() throws Exception {
        assertEquals(PrivacyPolicyActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * With the consent stored: no company goes to the QR activation (and the first start stores
     * the two default scenes), a stored company goes home (scenes not made again), and the app
     * lock comes before both.
     */
    @Test
    public void withConsentTheStartFollowsLockCompanyAndFirstStartRules() throws Exception {
        RmtApplaction.settingUnit.prefs.edit().putBoolean("PRIVACY_POLICY", true).commit();

        Intent next = launch();
        assertEquals(StartScanQrActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_UPDATE", false));
        assertEquals(2, next.getIntExtra("INTENT_CONFIG", 0));
        SceneDataDao sceneDao = new SceneDataDao(helper);
        List<SceneData> scenes = sceneDao.queryForAll();
        assertEquals(2, scenes.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.watch_tv),
                sceneDao.queryForId(0L).getName());
        assertEquals("scene_1.png", sceneDao.queryForId(1L).getBackground());

        sceneDao.delete(scenes);
        new CompanyInfoDao(helper).createOrUpdate(new Gson().fromJson("{\"companyCode\":\"c1\"}", CompanyInfo.class));
        next = launch();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("INTENT_CONFIG", 0));
        assertEquals(0, sceneDao.countOf());

        RmtApplaction.userInfoUnit.setPasswordLock(true, "u1", "1234");
        next = launch();
        assertEquals(AppLockActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("INTENT_CONFIG"));
    }
}
