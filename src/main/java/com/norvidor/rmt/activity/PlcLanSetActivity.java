/*
 * Lets the user change the router's LAN address and subnet mask. onCreate fills both fields from
 * the PLCLanInfo passed under the extra INTENT_ACTION, which must be present. checkInput validates
 * the text. SaveLanTask sends it with the session id, password and device held in
 * PlcHomeActivity's static fields, and closes the screen only on a code 200 reply.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCLanInfo;
import com.norvidor.rmt.plc.data.PLCLanSetParam;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.regex.Pattern;

public class PlcLanSetActivity extends TitleActivity {

    EditText          ipEdit;

    EditText          maskEdit;

    /**
     * The router's current LAN settings; besides filling the fields, its lipmin and lipmax give
     * the range that checkInput refuses for the address's last part.
     */
    PLCLanInfo        lanInfo;

    public PLCRouterAccessor      routerAccessor;

    /**
     * Returns true only when both fields have the dotted four-part shape and the address's last
     * part lies outside lipmin to lipmax; each failure shows a toast. The pattern checks digit
     * counts only, so any part from 0 to 999 matches.
     */
    static boolean checkInput(PlcLanSetActivity activity) {
        boolean valid = false;
        Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
        if (!pattern.matcher(activity.ipEdit.getText().toString()).matches()) {
            AppHelper.showToast(activity, R.string.error_format);
        } else if (!pattern.matcher(activity.maskEdit.getText().toString()).matches()) {
            AppHelper.showToast(activity, R.string.error_format);
        } else {
            // the last part of the address must lie outside the range given by the router
            String[] parts = activity.ipEdit.getText().toString().split("\\.");
            int last = Integer.parseInt(parts[parts.length - 1]);
            if (last >= activity.lanInfo.getLipmin() && last <= activity.lanInfo.getLipmax()) {
                AppHelper.showToast(activity, R.string.ip_error);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.plc_lan_set_layout);
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.lan_setting, R.color.white);
        routerAccessor = new PLCRouterAccessor(this);
        lanInfo = (PLCLanInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        ipEdit = (EditText) findViewById(R.id.et_ip);
        maskEdit = (EditText) findViewById(R.id.et_mask);
        setRightButtonOnClick(R.string.save, R.color.white ,new LanSaveClickListener(this));
        ipEdit.setText(lanInfo.getLip());
        maskEdit.setText(lanInfo.getLmask());
    }

    final class SaveLanTask extends AsyncTask<Void, Void, PLCBaseResult> {

        MyProgressDialog progressBar;

        @Override
        protected PLCBaseResult doInBackground(Void... params) {
            // Reads the home screen's static credentials and device, so PlcHomeActivity must have
            // been created first in this process.
            PLCLanSetParam param = new PLCLanSetParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            param.setIp(ipEdit.getText().toString());
            param.setMask(maskEdit.getText().toString());
            PLCBaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/lan?method=modify",
                    param, PLCBaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(PLCBaseResult result) {
            super.onPostExecute(result);
            progressBar.dismiss();
            // With no result, or a code other than the router's 200, the screen stays open and no
            // message is shown.
            if (null != result && result.getCode() == 200) {
                AppHelper.showToast(PlcLanSetActivity.this, R.string.save_success);
                finish();
            }
        }

        @Override
        public void onPreExecute() {
            progressBar = MyProgressDialog.createDialog(PlcLanSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressBar.show();
        }

    }

}
