package com.norvidor.rmt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.cloudsim.CloudSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.SharedPrefsHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.Account3partBindInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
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
    private PrintStream out;
    /** What the stand-in writes to its log (verify codes, rescued passwords). */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        cloud = CloudSim.start("stubs/cloud.json");
        out = System.out;
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void tearDown() throws Exception {
        // the app's work still under way (push, avatar) ends on the stand-in, not after it stops
        for (int i = 0; i < 100 && Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey() != Thread.currentThread()
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.norvidor.rmt."))); i++) {
            Thread.sleep(100);
        }
        System.setOut(out);
        cloud.stop();
    }

    @Test
    public void registerWithAvatarSignOutAndSignIn() throws Exception {
        byte[] avatar = register(new Intent(), true);
        String firstSession = RmtApplaction.userInfoUnit.loadAccount().getLoginsession();

        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        manage.findViewById(R.id.tv_logout).performClick();
        yes();
        waitFor(() -> RmtApplaction.userInfoUnit.getUserId() == null || RmtApplaction.userInfoUnit.getUserId().isEmpty());

        signIn(EMAIL, "wrong-one");
        toast(R.string.account_err_1005);
        new File(AccountConfig.accountIconPath).delete();
        signIn(EMAIL, "secret1");
        waitFor(() -> new File(AccountConfig.accountIconPath).exists() && RmtApplaction.userInfoUnit.getUserType() == 2);
        assertNotEquals(firstSession, RmtApplaction.userInfoUnit.loadAccount().getLoginsession());
        assertArrayEquals(avatar, Files.readAllBytes(new File(AccountConfig.accountIconPath).toPath()));
    }

    @Test
    public void changeNicknameAvatarPasswordAndEmail() throws Exception {
        register(new Intent(), false);
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        manage.findViewById(R.id.ll_nickname).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_value)).setText("Ada Two");
        yes();
        toast(R.string.account_modify_nick_succ);
        manage.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.RED)));
        toast(R.string.account_modify_icon_succ);
        byte[] avatar = Files.readAllBytes(new File(AccountConfig.accountIconPath).toPath());

        AccountModifyPwdActivity pwd = Robolectric.buildActivity(AccountModifyPwdActivity.class).setup().get();
        type(pwd, R.id.et_old_password, "secret1");
        type(pwd, R.id.et_new_password, "secret2");
        type(pwd, R.id.et_new_password2, "secret2");
        pwd.findViewById(R.id.tv_save).performClick();
        toast(R.string.account_modify_pwd_succ);
        AccountModifyEmailActivity mail = Robolectric.buildActivity(AccountModifyEmailActivity.class).setup().get();
        type(mail, R.id.et_new_email, "ada2@home.example");
        type(mail, R.id.et_password, "secret2");
        mail.findViewById(R.id.tv_save).performClick();
        toast(R.string.account_modify_email_succ);

        // signed out here, a sign-in with the new e-mail and password brings back the new nickname and avatar
        RmtApplaction.userInfoUnit.logout();
        new File(AccountConfig.accountIconPath).delete();
        signIn("ada2@home.example", "secret2");
        waitFor(() -> "AdaTwo".equals(RmtApplaction.userInfoUnit.getUserName()));
        assertArrayEquals(avatar, Files.readAllBytes(new File(AccountConfig.accountIconPath).toPath()));
    }

    @Test
    public void aNicknameWithASpaceRegisters() throws Exception {
        AccountRegActivity reg = Robolectric.buildActivity(AccountRegActivity.class).setup().get();
        reg.emailEdit.setText(EMAIL);
        reg.nameEdit.setText("Ada Lovelace");
        reg.passwordEdit.setText("secret1");
        reg.findViewById(R.id.tv_reg).performClick();
        waitFor(reg::isFinishing);
        assertEquals("Ada Lovelace", RmtApplaction.userInfoUnit.getUserName());
    }

    @Test
    public void forgottenPasswordGetsANewOne() throws Exception {
        register(new Intent(), false);
        RmtApplaction.userInfoUnit.logout();
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        AccountForgetPwdActivity forget = next(login, AccountForgetPwdActivity.class);
        type(forget, R.id.et_email, EMAIL);
        forget.findViewById(R.id.tv_save).performClick();
        signIn(EMAIL, logged("new password ", 0));
        waitFor(() -> RmtApplaction.userInfoUnit.getUserType() == 2);
    }

    @Test
    public void forgottenPasswordByVerifyCode() throws Exception {
        register(new Intent(), false);
        RmtApplaction.userInfoUnit.logout();
        AccountForgotPasswordVerifyCodeActivity verify = Robolectric.buildActivity(AccountForgotPasswordVerifyCodeActivity.class,
                new Intent().putExtra("INTENT_NAME", EMAIL)).setup().get();
        verify.resetCountdown(); // the countdown has run out: a code can be asked for
        verify.timeHintView.performClick();
        verify.verifyCodeInput.setText(logged("verify code for " + EMAIL + ": ", 0));
        verify.findViewById(R.id.btn_submit).performClick();
        AccountForgotPasswordResetActivity reset = next(verify, AccountForgotPasswordResetActivity.class);
        reset.passwordEdit.setText("secret3");
        reset.confirmPasswordEdit.setText("secret3");
        reset.findViewById(R.id.tv_save).performClick();
        toast(R.string.account_modify_pwd_succ);
        signIn(EMAIL, "secret3");
        waitFor(() -> RmtApplaction.userInfoUnit.getUserType() == 2);
    }

    @Test
    public void registerByPhoneWithAResentVerifyCode() throws Exception {
        AccountRegisterByPhoneActivity byPhone = Robolectric.buildActivity(AccountRegisterByPhoneActivity.class).setup().get();
        byPhone.onActivityResult(AccountRegisterByPhoneActivity.REQUEST_COUNTRY, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_NAME", "Norway").putExtra("INTENT_ID", "47"));
        byPhone.phoneEdit.setText("5550100");
        byPhone.findViewById(R.id.btn_submit).performClick();
        yes();
        AccountPhoneNumVerifyActivity verify = next(byPhone, AccountPhoneNumVerifyActivity.class);
        int sent = log.size();
        verify.resetCountdown(); // the countdown has run out: the code can be sent again
        verify.timeHintView.performClick();
        yes();
        verify.codeInput.setText(logged("verify code for 5550100: ", sent));
        verify.findViewById(R.id.btn_submit).performClick();
        AccountRegisterUserInfoCompleteActivity complete = next(verify, AccountRegisterUserInfoCompleteActivity.class);
        complete.passwordInput.setText("secret4");
        complete.nickNameInput.setText("Bo");
        complete.findViewById(R.id.btn_submit).performClick();
        waitFor(complete::isFinishing);
        signIn("5550100", "secret4");
        waitFor(() -> RmtApplaction.userInfoUnit.getUserType() == 2);
    }

    /** The word after the first line of the log from this offset that holds the prefix. */
    private String logged(String prefix, int from) throws Exception {
        waitFor(() -> log.toString().indexOf(prefix, from) >= 0);
        String text = log.toString();
        return text.substring(text.indexOf(prefix, from) + prefix.length()).split("\\s")[0];
    }

    /** Types the account and password on the sign-in screen and signs in. */
    private static void signIn(String account, String password) {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.emailEdit.setText(account);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void bindUnbindAndBindAgain() throws Exception {
        Account3partBindInfo qq = new Account3partBindInfo();
        qq.setThird_part_type("0");
        qq.setThird_part_openid("QQ-OPENID-1");
        qq.setAccess_token("qq-token");
        register(new Intent().putExtra("INTENT_DEVICE_ID", qq), false);
        AccountRelateActivity relate = relate();
        ListView list = relate.findViewById(R.id.list_relate);
        assertTrue(relate.accountDatas.get(0).isBind());
        // beside a bound row neither the no-bind tip nor the bind button shows
        assertEquals(View.GONE, relate.findViewById(R.id.tv_tip_no_bind).getVisibility());
        assertEquals(View.GONE, relate.findViewById(R.id.bt_qq_relate).getVisibility());

        list.performItemClick(null, 0, 0);
        yes();
        toast(R.string.account_unbind_succ);
        assertFalse(relate().accountDatas.get(0).isBind());

        list.performItemClick(null, 0, 0);
        yes();
        waitFor(() -> relate.accountDatas.get(0).isBind());
        assertTrue(relate().accountDatas.get(0).isBind());
    }

    /** Opens the linked accounts from the account screen, as the server lists them. */
    private static AccountRelateActivity relate() throws Exception {
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        manage.findViewById(R.id.tv_relate).performClick();
        return next(manage, AccountRelateActivity.class);
    }

    @Test
    public void startKeepsAFreshSessionAndDropsAStaleOne() throws Exception {
        register(new Intent(), false);
        RmtApplaction.userInfoUnit.userPrefs.edit().putLong("account_login_time", 0).commit();
        start();
        Thread.sleep(500); // the check has answered by now (the stale one below is seen within this)
        assertEquals(2, RmtApplaction.userInfoUnit.getUserType());
        assertFalse(TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()));

        AccountInfo info = RmtApplaction.userInfoUnit.loadAccount();
        info.setLoginsession("stale");
        RmtApplaction.userInfoUnit.saveAccount(info);
        start();
        waitFor(() -> TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()));
    }

    /** Starts the app and waits for the start screen to open the next one. */
    private static void start() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> shadowOf(loading).getNextStartedActivity() != null || loading.isFinishing());
    }

    @Test
    public void pushSwitchSaves() throws Exception {
        register(new Intent(), false);
        SharedPrefsHelper.putString(RmtApplaction.appContext, "PREFER_PUSH_TOKEN", "push-token-1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean before = RmtApplaction.settingUnit.isPushMessage();
        settings.findViewById(R.id.btn_push).performClick();
        waitFor(() -> RmtApplaction.settingUnit.isPushMessage() != before);
        settings.findViewById(R.id.btn_push).performClick();
        waitFor(() -> RmtApplaction.settingUnit.isPushMessage() == before);
    }

    @Test
    public void appLockOpensForARegisteredUser() throws Exception {
        register(new Intent(), false);
        String userId = RmtApplaction.userInfoUnit.getUserId();
        RmtApplaction.userInfoUnit.setPasswordLock(true, userId, CryptoUtils.md5(userId + "1478"));
        RmtApplaction.userInfoUnit.setEncryptAppLockPwd();
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        assertEquals("Ada", ((TextView) lock.findViewById(R.id.username)).getText().toString());
        new AppLockPatternListener2(lock).onPatternFinished("1478");
        assertEquals(HomePageActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackAsksForItsFieldsThenIsSent() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_right).performClick();
        assertEquals(text(R.string.feed_back_empty_hint), ShadowToast.getTextOfLatestToast());
        feedback.mailEdit.setText(EMAIL);
        feedback.infoEdit.setText("The plug timer works well.");
        Thread.sleep(100); // the button ignores a second click within 50 ms
        feedback.findViewById(R.id.btn_right).performClick();
        toast(R.string.send_success);
        assertTrue(log.toString().contains("The plug timer works well."));
    }

    @Test
    public void questionnaireIsSavedAndItsGiftGiven() throws Exception {
        register(new Intent(), false);
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        questionnaire.answers.setAnswer1("1");
        questionnaire.answers.setAnswer4("2");
        questionnaire.answers.getAnswer2().add("1");
        questionnaire.answers.getAnswer3().add("2");
        questionnaire.answers.getAnswer5().add("3");
        questionnaire.answers.getAnswer6().add("4");
        questionnaire.findViewById(R.id.btn_commit).performClick();
        toast(R.string.questionnaire_commit_success);
        QuestionnaireDoubleGiftsActivity gifts = Robolectric.buildActivity(QuestionnaireDoubleGiftsActivity.class).setup().get();
        gifts.findViewById(R.id.btn_get_gift1).performClick();
        toast(R.string.questionnaire_getgift1_success);
    }

    /** Registers EMAIL (password secret1, nickname Ada), with a cropped picture as its avatar if asked, and waits for the home page; returns the avatar's bytes. */
    static byte[] register(Intent intent, boolean withAvatar) throws Exception {
        AccountRegActivity reg = Robolectric.buildActivity(AccountRegActivity.class, intent).setup().get();
        if (withAvatar) reg.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.BLUE)));
        byte[] avatar = withAvatar ? Files.readAllBytes(new File(AccountConfig.accountIconBackupPath).toPath()) : null;
        reg.emailEdit.setText(EMAIL);
        reg.nameEdit.setText("Ada");
        reg.passwordEdit.setText("secret1");
        reg.findViewById(R.id.tv_reg).performClick();
        waitFor(reg::isFinishing);
        assertEquals(HomePageActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        return avatar;
    }

    /** A cropped picture of one colour, as the crop screen hands it back; returns its path. */
    private static String picture(int color) {
        File cropped = new File(Settings.TEMP_PATH, "cropped.png");
        cropped.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileUtils.saveBitmap(bitmap, cropped.getPath());
        return cropped.getPath();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the toast with this text. */
    private static void toast(int id) throws Exception {
        waitFor(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the screen this one opens, and opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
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
