/*
 * Settings screen that shows toggle rows, hides some rows by device language and region, and hands
 * each button's click to a listener object that receives this activity. A home background change
 * runs through activity results: the camera (code 1) or the photo picker (code 2) leads to the
 * crop screen (code 3). The crop output is saved as the home image, and then the home page is
 * opened. Every onResume redraws the switch icons from stored settings, and when pendingRefresh is
 * set it also runs FavorTask. FavorTask subscribes or unsubscribes this device's push token on a
 * background thread, and on success flips the stored push flag and the shared favour-type list.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.DeviceAliPushUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.BLPushFavorInfo;
import com.norvidor.rmt.net.data.BLPushFollowResult;
import com.norvidor.rmt.net.data.BLPushSetFavorParam;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.PushHeaderParam;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingActivity extends TitleActivity {

    Button                          shakeButton;
    private Button                  pushButton;
    private Button                  aboutButton;
    private Button                  loginOutButton;
    private Button                  checkUpdateButton;
    private Button                  gesturesButton;
    private Button                  fahrenheitButton;
    private Button                  homeBgButton;
    private Button                  voiceButton;
    private RelativeLayout          districtLayout;
    private View                    districtLine;
    private Button                  districtButton;
    private Button                  accountButton;

    private TextView                currentDistrict;
    private View                    gesturesLine;
    private View                    fahrenheitLine;
    private View                    accountLine;

    /**
     * Created in onCreate. refreshSwitches and FavorTask read and write the stored toggles through
     * it, so both depend on onCreate having run.
     */
    SettingUnit                     settingUnit;

    AccountUnit                     accountUnit;

    AccountInfo                     accountInfo;

    /**
     * Its contents replace RmtApplaction.pushFavorTypes when FavorTask turns push on.
     */
    List<String>                    favorTypes    = new ArrayList<String>();

    /**
     * File name under Settings.TEMP_PATH. takePhoto asks the camera to write there, and the code-1
     * result crops from the same path, so both must use this field.
     */
    String                          tempImageName = "temp_image.png";

    /**
     * When true, the next onResume clears it and starts one FavorTask(true). onPostExecute clears
     * it again.
     */
    private boolean                 pendingRefresh = false;

    /**
     * Opens the gallery with INTENT_INDEX 1 under request code 4. onActivityResult has no branch
     * for 4 and only passes it on to super when data is present.
     */
    static void openTemplateGallery(SettingActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, M1GalleryActivity.class);
        intent.putExtra("INTENT_INDEX", 1);
        activity.startActivityForResult(intent, 4);
    }

    /**
     * The output extra makes the camera write the picture to the temp file. The code-1 result is
     * therefore handled from that path and does not need the returned Intent.
     */
    static void takePhoto(SettingActivity activity) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
        intent.putExtra("output", Uri.fromFile(new File(Settings.TEMP_PATH, activity.tempImageName)));
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The picker returns the chosen image as a URI in data, and the code-2 branch hands that URI
     * to the crop screen.
     */
    static void pickPhoto(SettingActivity activity) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        setBackVisible();
        setTitle(R.string.more_set);

        settingUnit = new SettingUnit(this);
        accountInfo = RmtApplaction.userInfoUnit.loadAccount();

        shakeButton = (Button) findViewById(R.id.btn_shake);
        aboutButton = (Button) findViewById(R.id.btn_about);
        pushButton = (Button) findViewById(R.id.btn_push);
        loginOutButton = (Button) findViewById(R.id.btn_login_out);
        checkUpdateButton = (Button) findViewById(R.id.btn_check_update);
        gesturesButton = (Button) findViewById(R.id.btn_gestures_password);
        fahrenheitButton = (Button) findViewById(R.id.btn_fahrenheit);
        homeBgButton = (Button) findViewById(R.id.btn_home_bg);
        voiceButton = (Button) findViewById(R.id.btn_voice_control);
        districtLayout = (RelativeLayout) findViewById(R.id.btn_set_district_layout);
        districtLine = findViewById(R.id.set_district_line);
        districtButton = (Button) findViewById(R.id.btn_set_district);
        currentDistrict = (TextView) findViewById(R.id.current_district);
        gesturesLine = findViewById(R.id.gestures_password_line);
        fahrenheitLine = findViewById(R.id.fahrenheit_line);
        accountButton = (Button) findViewById(R.id.btn_account);
        accountLine = findViewById(R.id.btn_account_line);

        accountButton.setOnClickListener(new AccountEntryClickListener(this));

        shakeButton.setOnClickListener(new ShockToggleClickListener(this));

        pushButton.setOnClickListener(new SyncDevicesClick(this));

        aboutButton.setOnClickListener(new AboutClickListener(this));

        voiceButton.setOnClickListener(new VoiceControlClickListener(this));

        districtButton.setOnClickListener(new DistrictSelectClick(this));

        gesturesButton.setOnClickListener(new AppLockToggleClick(this));

        loginOutButton.setOnClickListener(new LogoutClick(this));

        homeBgButton.setOnClickListener(new ChangeIconClick(this));

        fahrenheitButton.setOnClickListener(new SwitchToggleClick(this));

        // Mainland Chinese (Chinese, but neither Taiwan nor Hong Kong) keeps the voice control
        // row; every other locale hides it. The district row is hidden in both branches.
        if (AppHelper.isChinese(this) && !AppHelper.isTaiwan(this) && !AppHelper.isHongKong(this)) {
            districtLayout.setVisibility(View.GONE);
            districtLine.setVisibility(View.GONE);
        } else {
            voiceButton.setVisibility(View.GONE);
            districtLayout.setVisibility(View.GONE);
            districtLine.setVisibility(View.GONE);
        }

        // Japanese hides the gesture password row; every other language shows it.
        if (AppHelper.isJapanese(SettingActivity.this)) {
            gesturesLine.setVisibility(View.GONE);
            gesturesButton.setVisibility(View.GONE);
        } else {
            gesturesLine.setVisibility(View.VISIBLE);
            gesturesButton.setVisibility(View.VISIBLE);
        }

        // Only non-Chinese locales force the Fahrenheit row visible. For Chinese ones it keeps
        // whatever the layout sets.
        if (!AppHelper.isChinese(this)) {
            fahrenheitButton.setVisibility(View.VISIBLE);
            fahrenheitLine.setVisibility(View.VISIBLE);
        }

        // 遮蔽账户设置
        accountButton.setVisibility(View.GONE);
        accountLine.setVisibility(View.GONE);
    }

    // Request codes: 1 camera, 2 photo picker, 3 crop.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code, and super is reached only when
        // data is non-null.
        if (resultCode != RESULT_CANCELED) {
            // Tested before the null check on data because the camera result carries the image in
            // the temp file, not in data.
            if (requestCode == 1) {
                startCrop(null, Settings.TEMP_PATH + File.separator + tempImageName);
            }
            if (data != null) {
                if (requestCode == 2) {
                    startCrop(data.getData(), null);
                }
                // The crop screen returns a file path in the data extra. The bitmap is re-saved
                // under the fixed home image name, and its cache entry is dropped so ImageHelper
                // loads the new file instead of an old cached bitmap.
                if (requestCode == 3 && resultCode == RESULT_OK) {
                    String dataPath = data.getStringExtra("data");
                    FileUtils.saveBitmap(BitmapUtils.decodeFile(new File(dataPath), 0, 0), Settings.HOME_IMAGE_DIR + File.separator + "E-Control.png");
                    ImageHelper.getInstance(this).removeCache(Settings.HOME_IMAGE_DIR + File.separator + "E-Control.png");
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_CONFIG", 3);
                    intent.setClass(this, HomePageActivity.class);
                    startActivity(intent);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Exactly one of uri and path is non-null: code 2 passes a URI, code 1 passes a file path. The
     * crop size is the screen minus the status bar; for example, 1080 x 1920 with a 72-pixel bar
     * gives 1080 x 1848.
     */
    private void startCrop(Uri uri, String path) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_CROP_X", Settings.screenWidth);
        int screenHeight = Settings.screenHeight;
        int statusBarHeight = Settings.statusBarHeight;
        intent.putExtra("INTENT_CROP_Y", screenHeight - statusBarHeight);
        intent.putExtra("INTENT_IMAGE_URI", uri);
        intent.putExtra("INTENT_IMAGE_PATH", path);
        intent.setClass(this, CropActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so changes made on other screens, such as enabling the app lock,
        // show when the user comes back.
        refreshSwitches();
        accountUnit = AccountUnit.getInstance(this);
        if(pendingRefresh){
            pendingRefresh = false;
            new FavorTask().execute(true);
        }
    }

    final void refreshSwitches() {
        // The stored language (default zh) and the stored district form a Locale. Its country name
        // is shown in the device's default language.
        Locale locale = new Locale(settingUnit.prefs.getString("app_district_language", "zh"), settingUnit.getAppDistrict());
        currentDistrict.setText(locale.getDisplayCountry());
        if (settingUnit.isVibrate()) {
            shakeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shock, 0, R.drawable.switch_on, 0);
        } else {
            shakeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shock, 0, R.drawable.switch_off, 0);
        }
        if (RmtApplaction.userInfoUnit.isPasswordEnabled()) {
            gesturesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hand_password, 0, R.drawable.switch_on, 0);
        } else {
            gesturesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hand_password, 0, R.drawable.switch_off, 0);
        }
        if (settingUnit.isPushMessage()) {
            pushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice, 0, R.drawable.switch_on, 0);
        } else {
            pushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice, 0, R.drawable.switch_off, 0);
        }
        if (settingUnit.isUseFahrenheit()) {
            fahrenheitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fahrenheit, 0, R.drawable.switch_on, 0);
        } else {
            fahrenheitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fahrenheit, 0, R.drawable.switch_off, 0);
        }
        // Logout is offered only while a user name is stored.
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName())) {
            loginOutButton.setVisibility(View.GONE);
        } else {
            loginOutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes one Boolean: true sends the favor action and false sends quitfavor. The stored push
     * state is changed only in onPostExecute, on the UI thread.
     */
    final class FavorTask extends AsyncTask<Boolean, Void, Boolean> {

        MyProgressDialog progressDialog;

        FavorTask() {
            super();
        }

        @Override
        protected final Boolean doInBackground(final Boolean... params) {
            DeviceAliPushUnit pushUnit = RmtApplaction.aliPushUnit;

            String deviceAli = DeviceAliPushUnit.getPushToken();
            // The first parameter must be passed and non-null, or this line throws before any
            // request is made.
            boolean isCancelFavor = params[0];
            boolean flag = false;

            // With no logged-in user no request is sent, and false is returned, which leads to the
            // failure message.
            if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName())) {
                Log.e("BLPushUnit", "econtrol usr not login");
            } else {
                // registerPush runs only when the unit is not already registered. If it returns
                // false, flag stays false.
                if (DeviceAliPushUnit.registered || pushUnit.registerPush(deviceAli)) {

                    BLPushSetFavorParam param = new BLPushSetFavorParam();
                    BLPushFavorInfo managetypeinfo = new BLPushFavorInfo();
                    if (isCancelFavor) {
                        managetypeinfo.action = "favor";
                        managetypeinfo.tokentype.touser = deviceAli;
                    } else {
                        managetypeinfo.action = "quitfavor";
                        managetypeinfo.tokentype.touser = deviceAli;
                    }
                    // A single entry carrying this device's push token is sent. The reply counts
                    // as success only if BaseResult.isSucc accepts it.
                    param.managetypeinfo.add(managetypeinfo);

                    BLPushFollowResult execute = pushUnit.postAccessor.execute("https://pushproxy.example/ec3/v1/pusher/favorpushtype/manage",
                            new PushHeaderParam(pushUnit.context), JSON.toJSONString(param), BLPushFollowResult.class);

                    flag = BaseResult.isSucc(execute);
                }
            }
            return flag;
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Cleared again here, so a flag set while the request was running does not trigger
            // another run on the next resume.
            pendingRefresh = false;
            progressDialog.dismiss();
            if (result) {
                // The new state is chosen from the stored push flag, not from the action sent. Off
                // becomes on, with the shared list refilled from favorTypes; on becomes off, with
                // the list emptied.
                if (!settingUnit.isPushMessage()) {
                    // The shared list may be null. In that case it is left alone and only the flag
                    // and icon change.
                    if (RmtApplaction.pushFavorTypes != null) {
                        RmtApplaction.pushFavorTypes.clear();
                        RmtApplaction.pushFavorTypes.addAll(favorTypes);
                    }
                    settingUnit.setPushMessage(true);
                    pushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice, 0, R.drawable.switch_on, 0);
                } else {
                    if (RmtApplaction.pushFavorTypes != null) {
                        RmtApplaction.pushFavorTypes.clear();
                    }
                    settingUnit.setPushMessage(false);
                    pushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice, 0, R.drawable.switch_off, 0);
                }
            } else {
                // On failure the stored flag and the switch icon are left unchanged.
                pop(getString(R.string.set_failed));
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the background work starts, and dismissed in
            // onPostExecute whatever the result.
            progressDialog = MyProgressDialog.createDialog(SettingActivity.this);
            MyProgressDialog.setMessage(R.string.setting);
            progressDialog.show();
        }
    }
}
