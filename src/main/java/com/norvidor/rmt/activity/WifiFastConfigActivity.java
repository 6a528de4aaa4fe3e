/*
 * Sends the phone's current Wi-Fi SSID and a saved password to a BroadLink device using smart
 * config. onResume reads the connected SSID, shows it, and looks up the password stored under that
 * SSID in "shared_wifi"; it also starts a timer that runs WifiFastRedirectTask every 1500 ms until
 * onPause cancels it. The static helpers let separate listener and runnable classes start smart
 * config, show the progress animation, spawn a worker thread and show the failure dialog.
 * onDestroy cancels smart config, hides the animation and sets destroyed.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfig;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;

import java.util.Timer;

public class WifiFastConfigActivity extends TitleActivity {
    /**
     * Quote-stripped SSID of the current network; empty when it could not be read.
     */
    String                 ssid;

    /**
     * Null when no password is saved for the current SSID.
     */
    String                 password;

    TextView               wifiNameView;

    private ImageButton    submitButton;

    View                   animView;

    Animation              fastAnimation;

    BroadLinkConfig        broadLinkConfig;

    /**
     * True between showConfigAnim and hideConfigAnim.
     */
    boolean                configuring    = false;

    /**
     * Becomes true only at the end of onDestroy.
     */
    boolean                destroyed      = false;

    private SharedPreferences prefs;

    /**
     * Non-null only between onResume and onPause.
     */
    private Timer          timer;

    /**
     * Null SSID or password become empty strings; bytes use the platform default charset, unlike
     * the GB2312 encoding in the expert screen. The result listener is registered after the call.
     */
    static void startSmartConfig(WifiFastConfigActivity activity) {
        byte[] ssidBytes = (activity.ssid == null ? "" : activity.ssid).getBytes();
        byte[] passwordBytes = (activity.password == null ? "" : activity.password).getBytes();
        activity.broadLinkConfig.BroadLinkSmartconfigV2(ssidBytes, passwordBytes, 60);
        activity.broadLinkConfig.setSmartConfgiCallbackListener(new WifiFastConfigResultListener(activity));
    }

    static void showConfigAnim(WifiFastConfigActivity activity) {
        activity.configuring = true;
        activity.animView.startAnimation(activity.fastAnimation);
        activity.animView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call starts a new thread running WifiFastScanRunnable; no reference to it is kept.
     */
    static void startConfigThread(WifiFastConfigActivity activity) {
        new Thread(new WifiFastScanRunnable(activity)).start();
    }

    /**
     * Builds a centered text with the reset image below it, using 10 dp bottom padding and a 20 dp
     * gap converted to pixels, and shows it in a dialog with a single yes button.
     */
    static void showConfigFailDialog(WifiFastConfigActivity activity) {
        TextView view = new TextView(activity);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.reset_device);
        view.setText(R.string.config_fail_hint);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, 0, 0, AppHelper.dipToPx(activity, 10.0F));
        view.setCompoundDrawablePadding(AppHelper.dipToPx(activity, 20.0F));
        view.setTextColor(activity.getResources().getColor(R.color.eair_text_gray));
        AlertDialogs.showCustomView(activity, R.string.config_fail, view, null, true, false,
                activity.getString(R.string.yes), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_config_layout);
        setBodyBackGroundSmall(R.drawable.wifi_config_bg);
        setTitle(R.string.add_device);
        setBackVisible();

        broadLinkConfig = new BroadLinkConfig(this);
        prefs = getSharedPreferences("shared_wifi", MODE_PRIVATE);

        fastAnimation = AnimationUtils.loadAnimation(this, R.anim.confing_anim);
        fastAnimation.setAnimationListener(new WifiFastAnimationListener(this));
        animView = findViewById(R.id.confing_anim_view);
        wifiNameView = (TextView) findViewById(R.id.wifi_name);
        submitButton = (ImageButton) findViewById(R.id.submit);

        submitButton.setOnClickListener(new WifiFastSubmitClickListener(this));
        setRightButtonOnClick(R.string.nomal_config, new WifiFastToNormalClickListener(this));
    }

    final void hideConfigAnim() {
        configuring = false;
        animView.clearAnimation();
        animView.setVisibility(View.INVISIBLE);
    }

    /**
     * A press on the activity outside other views hides the keyboard, then default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the keyboard only when a focused view has a window token.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadLinkConfig != null) {
            broadLinkConfig.SmartConfigCancel();
        }
        hideConfigAnim();
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String quotedSsid;
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // Reset on every resume so an SSID from an earlier network is not kept.
        ssid = "";
        try {
            WifiInfo wifi = wifiManager.getConnectionInfo();
            quotedSsid = wifi.getSSID().toString();

            // getSSID may wrap the name in double quotes; every quote is stripped, so "\"Home\""
            // becomes Home. Any exception leaves ssid empty.
            ssid = quotedSsid.replaceAll("\"", "");
        } catch (Exception e) {

        }

        // When Wi-Fi is off or the SSID is empty, the label and password keep their previous
        // values.
        if (AppHelper.isWifiConnected(this) && !TextUtils.isEmpty(ssid)) {
            wifiNameView.setText(ssid);

            password = prefs.getString(ssid, null);
        }

        // The null check avoids a second timer; the first run is immediate, then every 1500 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new WifiFastRedirectTask(this), 0L, 1500L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled, so it is dropped and onResume creates a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
