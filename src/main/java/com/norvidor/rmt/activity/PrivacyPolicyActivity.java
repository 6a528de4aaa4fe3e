/*
 * Shows the privacy policy page, loading a Chinese or English HTML asset by locale, with a
 * disagree button in the title bar and an agree button below the text. enterApp records acceptance
 * in preferences and picks the next screen from the lock, company and device state. On the first
 * load it also seeds two default scenes, then replaces this page without animation. showExitHint
 * shows a one-button notice whose click is handled by a separate listener.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AppStartUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;

public class PrivacyPolicyActivity extends TitleActivity {

    private WebView webView;
    private Button agreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_privacy_policy);
        setTitle(R.string.str_privacy_policy);
        agreeButton = (Button) findViewById(R.id.isread_btn);
        webView = (WebView) findViewById(R.id.web_view);

        setRightButtonOnClick(R.string.str_disagree, new PrivacyPolicySecondaryClickListener(this));
        agreeButton.setOnClickListener(new PrivacyPolicyPrimaryClickListener(this));

        // Any language other than Chinese falls back to the English page.
        if(AppHelper.isChinese(this)){
            webView.loadUrl("file:///android_asset/gdpr/privInfo_neutral_zh.html");
        }else{
            webView.loadUrl("file:///android_asset/gdpr/privInfo_neutral_en.html");
        }
    }

    static void showExitHint(PrivacyPolicyActivity activity) {
        AlertDialogs.showSingleButton(activity, activity.getString(R.string.str_exit_privacy_policy_page_hint),
                activity.getString(R.string.str_common_got_it), new PrivacyPolicyDialogClickListener(activity));
    }

    //remember the agreement and open the next page
    static void enterApp(PrivacyPolicyActivity activity) {
        // apply writes the PRIVACY_POLICY flag in the background, so the next screen starts
        // without waiting for the disk write.
        SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
        editor.putBoolean("PRIVACY_POLICY", true);
        editor.apply();
        Intent intent = new Intent();
        try {
            // With the app lock on, the lock screen opens with no extras, and the company, scene
            // and config steps below are skipped.
            if (RmtApplaction.userInfoUnit.isPasswordEnabled()) {
                intent.setClass(activity, AppLockActivity.class);
            } else {
                // A saved company row leads to the home page; with none the QR scan start page
                // opens.
                if (!new CompanyInfoDao(activity.getHelper()).queryForAll().isEmpty()) {
                    intent.setClass(activity, HomePageActivity.class);
                } else {
                    intent.setClass(activity, StartScanQrActivity.class);
                }
                intent.putExtra("INTENT_UPDATE", true);
                // INTENT_CONFIG is 2 when no devices are known and 1 otherwise.
                if (RmtApplaction.deviceList.isEmpty()) {
                    intent.putExtra("INTENT_CONFIG", 2);
                } else {
                    intent.putExtra("INTENT_CONFIG", 1);
                }
                AppStartUnit startUnit = new AppStartUnit(activity);
                // The load page flag is marked first, then scenes 0 and 1 are written with
                // createOrUpdate, so running this again overwrites them instead of adding copies.
                // Each background file is named from its id, e.g. "scene_0.png", and saved under
                // the scene image path.
                if (startUnit.isLoadPage()) {
                    startUnit.markLoadPageShown();
                    //create the default scenes
                    try {
                        SceneDataDao sceneDataDao = new SceneDataDao(activity.getHelper());
                        SceneData tvScene = new SceneData();
                        tvScene.setId(0L);
                        tvScene.setName(activity.getString(R.string.watch_tv));
                        tvScene.setBackground("scene_" + tvScene.getId() + ".png");
                        sceneDataDao.createOrUpdate(tvScene);
                        FileUtils.saveBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.default_scene5), Settings.SCENE_IMAGE_PATH + File.separator + tvScene.getBackground());
                        SceneData parlorScene = new SceneData();
                        parlorScene.setId(1L);
                        parlorScene.setBackground("scene_" + parlorScene.getId() + ".png");
                        parlorScene.setName(activity.getString(R.string.my_parlor));
                        sceneDataDao.createOrUpdate(parlorScene);
                        FileUtils.saveBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.default_scene4), Settings.SCENE_IMAGE_PATH + File.separator + parlorScene.getBackground());
                    } catch (SQLException e) {
                        // A scene database error is only logged, and navigation goes on.
                        e.printStackTrace();
                    }
                }
            }
        } catch (SQLException e) {
            // An SQLException reaching this block, such as one from the company query, sends the
            // user to the QR scan start page. Any extras already set stay on the intent.
            e.printStackTrace();
            intent.setClass(activity, StartScanQrActivity.class);
        }
        // The page finishes right after starting the next one, and both transitions are set to 0
        // so there is no animation.
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
