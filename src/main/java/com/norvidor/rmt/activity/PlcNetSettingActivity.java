/*
 * Shows and edits the PLC router's wireless settings (SSID, password, security mode, WEP width and
 * key length), its wireless on/off switch and the current WAN mode. onCreate takes the WLAN info,
 * switch state and WAN info from intent extras, wires a listener to each row and draws them
 * through updateViews. Three AsyncTasks reach the router through PLCRouterAccessor on
 * PlcHomeActivity.mManageDevice with the credentials in PlcHomeActivity.mUUID and
 * mUserAdminPassword: one loads LAN info and opens PlcLanSetActivity, one saves the wireless
 * settings, and one flips the switch and reads it back. The listeners share the package-private
 * fields and call the static checkInput.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCLanInfo;
import com.norvidor.rmt.plc.data.PLCSetWlanEnableParam;
import com.norvidor.rmt.plc.data.PLCSetWlanInfoParam;
import com.norvidor.rmt.plc.data.PLCWanInfo;
import com.norvidor.rmt.plc.data.PLCWlanEnable;
import com.norvidor.rmt.plc.data.PLCWlanInfo;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Plc 路由器网络设置界面.
 *
 */
public class PlcNetSettingActivity extends TitleActivity {

    /**
     * Clickable rows, each handled by a listener that onCreate builds with this activity.
     */
    private RelativeLayout  lanLayout;
    private RelativeLayout  secmodeLayout;
    private RelativeLayout  wepbitLayout;
    private RelativeLayout  wepkeylenLayout;
    private RelativeLayout  passwordLayout;
    private RelativeLayout  wanLayout;

    /**
     * Package-private so checkInput and the listeners can read them; checkInput looks for "PSK" in
     * secmodeText's displayed label.
     */
    EditText                ssidEdit;
    EditText                passwordEdit;
    TextView                secmodeText;
    private TextView        wepbitText;
    private TextView        wepkeylenText;
    private TextView        wanModeText;
    Button                  enableButton;

    /**
     * Router state handed in by the caller. updateViews reads wlanEnable, and wlanInfo's security
     * mode, with no null check, so both must be set. wanInfo is replaced when the WAN screen
     * returns RESULT_OK.
     */
    PLCWlanInfo             wlanInfo;
    PLCWlanEnable           wlanEnable;
    PLCWanInfo              wanInfo;

    /**
     * WAN mode labels in the order DHCP, Static, PPP, which is how updateViews indexes them.
     */
    private String[]        wanModes;

    /**
     * Credentials-only request body, reused for the read calls (LAN info and switch state).
     */
    private PLCBaseParam       baseParam;
    private PLCRouterAccessor routerAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_net_setting_layout);

        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.net_setting, R.color.white);

        // Both values come from PlcHomeActivity's static fields, so that screen must have set them
        // first.
        baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
        routerAccessor = new PLCRouterAccessor(this);

        // The same extra keys carry different types here, and onActivityResult reads a PLCWanInfo
        // under "INTENT_ACTION".
        wlanInfo = (PLCWlanInfo)getIntent().getSerializableExtra("INTENT_ACTION");
        wlanEnable = (PLCWlanEnable)getIntent().getSerializableExtra("INTENT_TYPE");
        wanInfo = (PLCWanInfo)getIntent().getSerializableExtra("INTENT_CONFIG");

        wanModes = getResources().getStringArray(R.array.wan_mode);

        wanLayout       = (RelativeLayout)findViewById(R.id.wan_layout);
        lanLayout       = (RelativeLayout)findViewById(R.id.lan_layout);
        secmodeLayout   = (RelativeLayout)findViewById(R.id.secmode_layout);
        passwordLayout  = (RelativeLayout)findViewById(R.id.password_layout);
        wepbitLayout    = (RelativeLayout)findViewById(R.id.wepbit_layout);
        wepkeylenLayout = (RelativeLayout)findViewById(R.id.wepkeylen_layout);

        ssidEdit        = (EditText)findViewById(R.id.et_ssid);
        passwordEdit    = (EditText)findViewById(R.id.et_password);

        secmodeText     = (TextView)findViewById(R.id.tv_secmode);
        wanModeText     = (TextView)findViewById(R.id.tv_wan_mode);
        wepbitText      = (TextView)findViewById(R.id.tv_wepbit);
        wepkeylenText   = (TextView)findViewById(R.id.tv_wepkeylen);

        enableButton    = (Button)findViewById(R.id.btn_enable);

        enableButton.setOnClickListener(new WifiSwitchClickListener(this));
        wanLayout.setOnClickListener(new PlcWanClickListener(this));
        lanLayout.setOnClickListener(new PlcStartTaskClickListener(this));

        secmodeLayout.setOnClickListener(new PlcSecModeClickListener(this));
        wepbitLayout.setOnClickListener(new WepBitClickListener(this));
        wepkeylenLayout.setOnClickListener(new WepKeyLenClickListener(this));

        // Title-bar save button; PlcConfirmClickListener receives this activity.
        setRightButtonOnClick(R.string.save, R.color.white, new PlcConfirmClickListener(this));

        // Passing true also fills the SSID and password boxes from wlanInfo on the first draw.
        updateViews(true);
    }

    /**
     * Reads the router's LAN info and, on success, opens PlcLanSetActivity with it under
     * "INTENT_ACTION".
     */
    final class LoadLanInfoTask extends AsyncTask<Object, Object, PLCLanInfo> {

        MyProgressDialog progressDialog   ;

        @Override
        protected final PLCLanInfo doInBackground(Object... params) {

            PLCLanInfo result = routerAccessor.execute(
                    PlcHomeActivity.mManageDevice, "/view/lan?method=info", baseParam, PLCLanInfo.class);

            return result;
        }

        @Override
        protected final void onPostExecute(PLCLanInfo result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // On a null result the dialog closes and no screen opens.
            if(result != null) {

                Intent intent = new Intent();
                intent.setClass(PlcNetSettingActivity.this, PlcLanSetActivity.class);
                intent.putExtra("INTENT_ACTION", result);
                startActivity(intent);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcNetSettingActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
    }

    /**
     * Sends the typed SSID and password with the security settings held in wlanInfo to the
     * router's WLAN modify endpoint.
     */
    final class SaveWlanInfoTask extends AsyncTask<Object, Object, BaseResult> {

        // The screen PlcNetworkDialogListener starts the next screens from.
        final PlcNetSettingActivity owner = PlcNetSettingActivity.this;

        MyProgressDialog progressDialog   ;

        @Override
        protected final BaseResult doInBackground(Object... params) {

            PLCSetWlanInfoParam reqParam = new PLCSetWlanInfoParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            reqParam.setPassword(passwordEdit.getText().toString());
            reqParam.setSsid(ssidEdit.getText().toString());
            // The security mode comes from wlanInfo, not from secmodeText, so a mode change has to
            // be written into wlanInfo to be saved.
            reqParam.setSecmode(wlanInfo.getSecmode());
            // WEP width and key length are sent only for "Basic"; every other mode sends null for
            // both.
            if("Basic".equals(wlanInfo.getSecmode())) {
                reqParam.setWepbit(wlanInfo.getWepbit());
                reqParam.setWepkeylen(wlanInfo.getWepkeylen());
            } else {
                reqParam.setWepbit(null);
                reqParam.setWepkeylen(null);
            }

            BaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/wlan?method=modify", reqParam, BaseResult.class);

            return result;
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Any non-null result counts as success, whatever it holds: toast and close. On null a
            // titled dialog opens instead, and PlcNetworkDialogListener gets this task so it can
            // reach owner.
            if(result != null) {
                AppHelper.showToastRes(PlcNetSettingActivity.this, R.string.save_success);
                finish();
            } else {
                AlertDialogs.showTitleMessageRes(PlcNetSettingActivity.this,
                        R.string.change_success, R.string.skip_to_wifi, new PlcNetworkDialogListener(this));
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcNetSettingActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
    }

    /**
     * Inverts the router's wireless switch, then reads the state back so the button shows what the
     * router reports.
     */
    final class ToggleWlanTask extends AsyncTask<Object, Object, PLCWlanEnable> {

        MyProgressDialog progressDialog   ;

        @Override
        protected final PLCWlanEnable doInBackground(Object... params) {

            PLCSetWlanEnableParam param = new PLCSetWlanEnableParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);

            // 0 becomes 1, and any other stored value becomes 0.
            if(wlanEnable.getWl_en() == 0) {
                param.setEnable(1);
            } else {
                param.setEnable(0);
            }
            // The modify reply is dropped; what is shown afterwards comes only from the read
            // below.
            routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/wl_en?method=modify", param, BaseResult.class);

            PLCWlanEnable result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/view/router?method=get_wl_en", baseParam, PLCWlanEnable.class);

            return result;
        }

        @Override
        protected final void onPostExecute(PLCWlanEnable result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On null the old wlanEnable and switch image stay. Passing false keeps whatever the
            // user has typed in the SSID and password boxes.
            if(result != null) {
                wlanEnable = result;
                updateViews(false);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcNetSettingActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves wanInfo unchanged. updateViews(true) also reloads the SSID
        // and password boxes from wlanInfo, replacing text typed before the WAN screen opened.
        if(resultCode == RESULT_OK) {

            wanInfo = (PLCWanInfo)data.getSerializableExtra("INTENT_ACTION");
            updateViews(true);
        }
    }

    /**
     * 检查输入的 SSID 和密码是否符合当前的加密方式, 不符合时提示用户.
     */
    static boolean checkInput(PlcNetSettingActivity activity) {
        boolean valid = false;
        // The checks run in this order, and only the first failure shows a toast; true is returned
        // only when all of them pass.
        if(TextUtils.isEmpty(activity.ssidEdit.getText().toString())) {
            AppHelper.showToastRes(activity, R.string.ssid_emt);
        } else if(!"None".equals(activity.wlanInfo.getSecmode())
                && "".equals(activity.passwordEdit.getText().toString())) {
            AppHelper.showToastRes(activity, R.string.pwd_empt);
        } else if(activity.secmodeText.getText().toString().contains("PSK")
                && activity.passwordEdit.getText().toString().length() < 8) {
            // This check uses the displayed mode label, not wlanInfo, and requires at least 8
            // characters.
            AppHelper.showToast(activity,
                    activity.getResources().getString(R.string.format_alert_pwd_length, Integer.valueOf(8)));
        } else {
            // For "Basic" the length must match exactly. "40-bit" needs 5 with key length "0" and
            // 10 otherwise, and any other width needs 13 or 26. For example, "104-bit" with key
            // length "1" needs 26 characters.
            if("Basic".equals(activity.wlanInfo.getSecmode())) {
                int requiredLength;
                if("40-bit".equals(activity.wlanInfo.getWepbit())) {
                    requiredLength = "0".equals(activity.wlanInfo.getWepkeylen()) ? 5 : 10;
                } else {
                    requiredLength = "0".equals(activity.wlanInfo.getWepkeylen()) ? 13 : 26;
                }
                if(activity.passwordEdit.getText().toString().length() != requiredLength) {
                    AppHelper.showToast(activity,
                            activity.getResources().getString(R.string.format_alert_pwd_length,
                                    Integer.valueOf(requiredLength)));
                    return valid;
                }
            }
            valid = true;
        }
        return valid;
    }

    /**
     * Redraws every row from wlanInfo, wlanEnable and wanInfo; updateString decides whether the
     * SSID and password boxes are overwritten as well.
     */
    final void updateViews(boolean updateString) {

        if(wlanInfo != null) {

            if(updateString) {
                ssidEdit.setText(wlanInfo.getSsid());
                passwordEdit.setText(wlanInfo.getPassword());
            }

            String[] secmodes = getResources().getStringArray(R.array.sec_mode);
            String[] wepbits = getResources().getStringArray(R.array.wepbit);
            // getSecmodeIndex returns 0 to 4, so R.array.sec_mode needs at least five entries.
            secmodeText.setText(secmodes[getSecmodeIndex()]);

            // A WAN mode other than DHCP, Static or PPP leaves the previous label in place.
            if("DHCP".equals(wanInfo.getMode())) {
                     wanModeText.setText(wanModes[0]);
             } else if("Static".equals(wanInfo.getMode())) {
                     wanModeText.setText(wanModes[1]);
             } else if("PPP".equals(wanInfo.getMode())){
                     wanModeText.setText(wanModes[2]);
             }

            // Missing WEP fields are defaulted inside wlanInfo itself, so a later save or
            // checkInput sees "40-bit" and "0" rather than null.
            if(wlanInfo.getWepbit() == null) {
                wlanInfo.setWepbit("40-bit");
            }
            wepbitText.setText(wepbits[getWepbitIndex()]);

            if(wlanInfo.getWepkeylen() == null) {
                wlanInfo.setWepkeylen("0");
            }

            // The key length label list depends on the width: wepkeylen_40 for "40-bit",
            // wepkeylen_104 for anything else. Both are indexed with 0 or 1.
            if("40-bit".equals(wlanInfo.getWepbit())) {
                wepkeylenText.setText(getResources().getStringArray(R.array.wepkeylen_40)[getWepkeylenIndex()]);
            }else {
                wepkeylenText.setText(getResources().getStringArray(R.array.wepkeylen_104)[getWepkeylenIndex()]);
            }
        }

        // Only a value of exactly 1 shows the on image.
        if(wlanEnable.getWl_en() == 1) {
            enableButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            enableButton.setBackgroundResource(R.drawable.switch_off);
        }

        // The password row is hidden only for "None", and the two WEP rows show only for "Basic".
        if("None".equals(wlanInfo.getSecmode())) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
        }

        if("Basic".equals(wlanInfo.getSecmode())) {
            wepbitLayout.setVisibility(View.VISIBLE);
            wepkeylenLayout.setVisibility(View.VISIBLE);
        } else {
            wepbitLayout.setVisibility(View.GONE);
            wepkeylenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * None maps to 0, Basic to 1, WPA to 2, 11i to 3 and WPAand11i to 4. An unknown mode also
     * gives 0, so it shows as the first label.
     */
    final int getSecmodeIndex() {

        int secmodeIndex = 0;
        if(!"None".equals(wlanInfo.getSecmode())) {
            if("Basic".equals(wlanInfo.getSecmode())) {
                secmodeIndex = 1;
            } else if("WPA".equals(wlanInfo.getSecmode())) {
                secmodeIndex = 2;
            } else if("11i".equals(wlanInfo.getSecmode())) {
                secmodeIndex = 3;
            } else if("WPAand11i".equals(wlanInfo.getSecmode())) {
                secmodeIndex = 4;
            }
        }
        return secmodeIndex;
    }

    /**
     * "104-bit" gives 1; null, "40-bit" or any other value gives 0.
     */
    final int getWepbitIndex() {
        int wepbitIndex = 0;
        if(wlanInfo.getWepbit() != null && !"40-bit".equals(wlanInfo.getWepbit())) {
            if("104-bit".equals(wlanInfo.getWepbit())) {
                wepbitIndex = 1;
            }
        }
        return wepbitIndex;
    }

    /**
     * "1" gives 1; null, "0" or any other value gives 0.
     */
    final int getWepkeylenIndex() {
        int wepkeylenIndex = 0;
        if(wlanInfo.getWepkeylen() != null && !"0".equals(wlanInfo.getWepkeylen())) {
            if("1".equals(wlanInfo.getWepkeylen())) {
                wepkeylenIndex = 1;
            }
        }
        return wepkeylenIndex;
    }

}
