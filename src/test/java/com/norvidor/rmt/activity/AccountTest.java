package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account on the cloud stand-in, as a new user goes through it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String EMAIL = "ada@home.example";
    private CloudSim cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudSim.start("stubs/cloud.json");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void registerWithAvatarSignOutAndSignIn() throws Exception {
        byte[] avatar = register("secret1");
        String firstSession = RmtApplaction.userInfoUnit.loadAccount().getLoginsession();

        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        manage.findViewById(R.id.tv_logout).performClick();
        yes();
        waitFor(() -> RmtApplaction.userInfoUnit.getUserId() == null || RmtApplaction.userInfoUnit.getUserId().isEmpty());

        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailEdit.setText(EMAIL);
        login.passwordEdit.setText("wrong-one");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text(R.string.account_err_1005), ShadowToast.getTextOfLatestToast());

        new File(AccountConfig.accountIconPath).delete();
        login.passwordEdit.setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> new File(AccountConfig.accountIconPath).exists() && RmtApplaction.userInfoUnit.getUserType() == 2);
        assertNotEquals(firstSession, RmtApplaction.userInfoUnit.loadAccount().getLoginsession());
        assertArrayEquals(avatar, Files.readAllBytes(new File(AccountConfig.accountIconPath).toPath()));
    }

    /** Registers EMAIL with a cropped picture as its avatar and waits for the home page; returns the avatar's bytes. */
    private static byte[] register(String password) throws Exception {
        AccountRegActivity reg = Robolectric.buildActivity(AccountRegActivity.class).setup().get();
        File cropped = new File(Settings.TEMP_PATH, "cropped.png");
        cropped.getParentFile().mkdirs();
        FileUtils.saveBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), cropped.getPath());
        reg.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", cropped.getPath()));
        byte[] avatar = Files.readAllBytes(new File(AccountConfig.accountIconBackupPath).toPath());
        reg.emailEdit.setText(EMAIL);
        reg.nameEdit.setText("Ada");
        reg.passwordEdit.setText(password);
        reg.findViewById(R.id.tv_reg).performClick();
        waitFor(reg::isFinishing);
        assertEquals(HomePageActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        return avatar;
    }

    /** Presses the latest dialog's yes button. */
    private static void yes() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
