package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.net.data.BLProductInfo;
import com.norvidor.rmt.net.data.XiaMiAuthResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The screens written for the project open with the extras their callers pass and show their
 * views. The music service's screens load from the cloud, which has no stand-in: their tasks are
 * held back, so only what the screens show before an answer is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    @Before
    public void holdBackCloudTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @After
    public void tearDown() {
        RmtApplaction.currentDevice = null;
    }

    @Test
    public void accountScreensOpen() {
        // AccountLoginActivity's "register" link: the login type and the questionnaire answers.
        Activity reg = open(AccountRegActivity.class, new Intent().putExtra("INTENT_TYPE", 0));
        assertShown(reg, R.id.et_email, R.id.et_nickname, R.id.et_password, R.id.cb_pwd, R.id.iv_icon, R.id.tv_reg);

        Activity byPhone = open(AccountRegisterByPhoneActivity.class, new Intent());
        assertShown(byPhone, R.id.tv_country, R.id.et_phone, R.id.btn_submit);

        // AccountPhoneNumVerifyActivity passes the verified phone.
        Activity userInfo = open(AccountRegisterUserInfoCompleteActivity.class,
                new Intent().putExtra("INTENT_PHONE", "13800000000"));
        assertShown(userInfo, R.id.et_password, R.id.et_nickname, R.id.iv_icon, R.id.cb_pwd, R.id.btn_submit, R.id.tv_skip);

        // AccountForgotPasswordVerifyCodeActivity passes the account whose code was checked.
        Activity reset = open(AccountForgotPasswordResetActivity.class,
                new Intent().putExtra("INTENT_NAME", "user@example.com"));
        assertShown(reset, R.id.et_new_password, R.id.et_new_password2, R.id.tv_save);
        assertEquals(View.GONE, reset.findViewById(R.id.et_old_password).getVisibility());
    }

    @Test
    public void deviceScreensOpen() {
        // HomeAddSceneClick opens the scene builder with no extras.
        Activity scene = open(AddSceneActivity.class, new Intent());
        assertShown(scene, R.id.scene_icon, R.id.scene_name, R.id.list_view, R.id.btn_add, R.id.btn_right);

        // HonyarMs4TimeTaskTabActivity's countdown tab, for the current strip.
        RmtApplaction.currentDevice = device(20149, "b4:43:0d:00:00:10");
        Activity delays = open(HonyarMs4TimePeriodListActivity.class, new Intent());
        assertShown(delays, R.id.period_listview);

        // A remote screen's "study group button": the button index and the sub remote.
        RmtApplaction.currentDevice = device(10002, "b4:43:0d:00:00:03");
        SubIRTableData subRm = new SubIRTableData();
        subRm.setId(1);
        subRm.setDeviceId(3);
        Activity group = open(RmGroupButtonStudyActivity.class,
                new Intent().putExtra("INTENT_INDEX", 2).putExtra("INTENT_SUB_RM", subRm));
        assertShown(group, R.id.listview, R.id.btn_add, R.id.tv_all, R.id.btn_right);
    }

    @Test
    public void musicServiceScreensOpen() {
        // The search history screen starts the search with the bound source and the key.
        Activity search = open(XiamiSearchActivity.class,
                new Intent().putExtra("INTENT_ACTION", "xiami").putExtra("INTENT_NAME", "jazz"));
        assertShown(search, R.id.search_view, R.id.btn_cancel, R.id.btn_song, R.id.btn_album, R.id.btn_artist,
                R.id.btn_collect, R.id.body_layout);
        assertEquals("jazz", ((EditText) search.findViewById(R.id.search_view)).getText().toString());
        assertTrue(search.findViewById(R.id.btn_song).isSelected());
        assertTrue("the songs tab shows its fragment", ((ViewGroup) search.findViewById(R.id.body_layout)).getChildCount() > 0);

        // M1XiaMiMusicActivity.startActivityWithAction passes the bound source.
        for (Class<? extends Activity> tabs : java.util.Arrays.asList(XiaMiRadioActivity.class, XiaMiRankActivity.class)) {
            assertShown(open(tabs, new Intent().putExtra("INTENT_ACTION", "xiami")), R.id.tabs, R.id.body_layout);
        }

        // After sign-in: the source and the access token.
        Intent signedIn = new Intent().putExtra("INTENT_ACTION", "xiami").putExtra("INTENT_SENSOR", "token");
        assertShown(open(XiamiMyMusicActivity.class, signedIn), R.id.layout_my_favorite, R.id.layout_my_library,
                R.id.layout_my_album, R.id.layout_my_collect);
        assertShown(open(XiamiMyAlbumActivity.class, signedIn), R.id.xiam1_collect_layout);
        assertShown(open(XiamiMyCollectActivity.class, signedIn), R.id.xiam1_collect_layout);

        assertShown(open(XiamiWebAuthActivity.class, new Intent()), R.id.web_view);
    }

    @Test
    public void signInPageHandsTheAccessTokenBack() {
        Activity auth = open(XiamiWebAuthActivity.class, new Intent());
        WebView web = (WebView) auth.findViewById(R.id.web_view);
        // A page of the sign-in flow loads in place; the redirect carrying the token ends it.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://auth.example/login?step=2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://auth.example/callback#access_token=abc123&expires_in=3600"));
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        XiaMiAuthResult result = (XiaMiAuthResult) shadowOf(auth).getResultIntent().getSerializableExtra("INTENT_ACTION");
        assertEquals("abc123", result.getAccess_token());
    }

    /** The buy screen lists the products of its asset. */
    @Test
    public void theBuyListShows() {
        Activity buy = open(BuyActivity.class, new Intent());
        ListView products = (ListView) buy.findViewById(R.id.product_listview);
        assertTrue(products.getAdapter().getCount() > 0);
        assertEquals("Smart plug", ((BLProductInfo.ProductInfo) products.getAdapter().getItem(0)).getName());
    }

    /** The MS3 parser's demo screen opens and shows its list row. */
    @Test
    public void theMs3ParserDemoOpens() {
        Activity demo = open(com.norvidor.ms3jni.MainActivity.class, new Intent());
        assertShown(demo, android.R.id.text1);
    }

    static ManageDevice device(int type, String mac) {
        ManageDevice device = new ManageDevice();
        device.setId(type);
        device.setDeviceType(type);
        device.setDeviceMac(mac);
        device.setDeviceName("device " + type);
        return device;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            String name = activity.getClass().getSimpleName() + " " + activity.getResources().getResourceEntryName(id);
            View view = activity.findViewById(id);
            assertNotNull(name, view);
            assertTrue(name + " is not shown", view.isShown());
        }
    }
}
