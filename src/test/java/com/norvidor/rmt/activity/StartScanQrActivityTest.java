package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.norvidor.cloudsim.CloudSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CompanyInfoDao;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Company activation on the cloud stand-in: a typed code downloads the company's data. */
@RunWith(RobolectricTestRunner.class)
public class StartScanQrActivityTest {
    private CloudSim cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudSim.start("stubs/cloud.json");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Types the code, presses activate and waits (bounded) for the download to end. */
    private static ActivityController<StartScanQrActivity> activate(String code) throws Exception {
        ActivityController<StartScanQrActivity> controller = Robolectric.buildActivity(StartScanQrActivity.class).setup();
        StartScanQrActivity activity = controller.get();
        activity.verificationCodeEdit.setText(code);
        activity.findViewById(R.id.btn_activation).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    @Test
    public void listedCodeActivatesAndOpensSignInWhoseSkipLeadsHome() throws Exception {
        ActivityController<StartScanQrActivity> controller = activate("NV1001");
        StartScanQrActivity activity = controller.get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.activation_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginAfterLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Norvidor Home", new CompanyInfoDao(OpenHelperManager.getHelper(activity, DatabaseHelper.class))
                .queryForId("NV1001").getCompanyName());
        OpenHelperManager.releaseHelper();
        assertTrue(FileUtils.readFirstLine(Settings.CUSTOM_RES_PATH + File.separator + "rmtype.txt").contains("RM_TYPE_LIST"));
        assertTrue(new File(Settings.CUSTOM_RES_PATH, "loading_640x960.png").length() > 0);

        ActivityController<AccountLoginAfterLoadingActivity> signIn = Robolectric.buildActivity(AccountLoginAfterLoadingActivity.class, next).setup();
        signIn.get().findViewById(R.id.btn_right).performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(signIn.get()).getNextStartedActivity().getComponent().getClassName());
        signIn.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void unknownCodeFailsAndEmptyCodeAsksForOne() throws Exception {
        ActivityController<StartScanQrActivity> controller = activate("NOPE");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
        ShadowToast.reset();
        activate("").pause().stop().destroy();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_verification_code_activation),
                ShadowToast.getTextOfLatestToast());
    }
}
