/*
 * Lets the user view and change a router's WAN settings in DHCP, Static or PPP mode. The caller
 * passes a PLCWanInfo under the "INTENT_ACTION" extra, and that object's mode decides which field
 * group refreshUi shows, which fields checkInput validates and which mode values SaveWanTask
 * sends. The mode row and the save button hand control to PlcWanSetModeClick and
 * PlcWanSetSaveClick, each built with this activity. SaveWanTask posts the fields to the router,
 * reads the WAN info back, and returns it to the caller under the same extra key.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCSetWanInfoParam;
import com.norvidor.rmt.plc.data.PLCWanInfo;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.regex.Pattern;

public class PlcWanSetActivity extends TitleActivity {

    private RelativeLayout wanLayout;
    private LinearLayout   staticLayout;
    private LinearLayout   pppLayout;
    private TextView       wanModeView;
    /** 静态IP */
    EditText               ipEdit;
    EditText               maskEdit;
    EditText               gatewayEdit;
    EditText               firstDnsEdit;
    EditText               secondDnsEdit;
    /** pppoe */
    private EditText       userEdit;
    EditText               pwdEdit;

    PLCWanInfo             wanInfo;

    public PLCRouterAccessor routerAccessor;

    String[]               modeNames;

    /** 当前WAN模式在模式列表中的位置 */
    int getModeIndex() {
        // String equals on a literal is false for null, so a null mode or any value other than
        // "Static" or "PPP" gives 0, the DHCP slot; for example "PPP" gives 2, matching
        // modeNames[2] in refreshUi.
        if (!"DHCP".equals(wanInfo.getMode())) {
            if ("Static".equals(wanInfo.getMode())) {
                return 1;
            }
            if ("PPP".equals(wanInfo.getMode())) {
                return 2;
            }
        }
        return 0;
    }

    /** 校验输入，出错时提示并返回false */
    boolean checkInput() {
        if ("Static".equals(wanInfo.getMode())) {
            Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
            // Fields are checked in order IP, mask, gateway, first DNS, second DNS, and the first
            // one that fails shows the same format toast and stops; both DNS fields are therefore
            // required in Static mode.
            if (!pattern.matcher(ipEdit.getText().toString()).matches()) {
                AppHelper.showToastRes(this, R.string.error_format);
                return false;
            }
            if (!pattern.matcher(maskEdit.getText().toString()).matches()) {
                AppHelper.showToastRes(this, R.string.error_format);
                return false;
            }
            if (!pattern.matcher(gatewayEdit.getText().toString()).matches()) {
                AppHelper.showToastRes(this, R.string.error_format);
                return false;
            }
            if (!pattern.matcher(firstDnsEdit.getText().toString()).matches()) {
                AppHelper.showToastRes(this, R.string.error_format);
                return false;
            }
            if (!pattern.matcher(secondDnsEdit.getText().toString()).matches()) {
                AppHelper.showToastRes(this, R.string.error_format);
                return false;
            }
            // IP与网关须在同一网段且不能相同
            String[] ipParts = ipEdit.getText().toString().split("\\.");
            String[] gatewayParts = gatewayEdit.getText().toString().split("\\.");
            if (ipParts.length != 4 || gatewayParts.length != 4 || !ipParts[0].equals(gatewayParts[0])
                    || !ipParts[1].equals(gatewayParts[1]) || !ipParts[2].equals(gatewayParts[2])) {
                AppHelper.showToastRes(this, R.string.ip_gateway_not_in_same_segment);
                return false;
            }
            // Reaching here means the first three octets already match, so an equal fourth octet
            // means the IP equals the gateway, and that case gets the same toast.
            if (ipParts[3].equals(gatewayParts[3])) {
                AppHelper.showToastRes(this, R.string.ip_gateway_not_in_same_segment);
                return false;
            }
        } else if ("PPP".equals(wanInfo.getMode()) && TextUtils.isEmpty(pwdEdit.getText().toString())) {
            AppHelper.showToastRes(this, R.string.pwd_empt);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plc_wan_set_layout);
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.wan_setting, R.color.white);

        routerAccessor = new PLCRouterAccessor(this);
        // The caller must supply this extra, because refreshUi at the end of onCreate calls
        // getMode on it.
        wanInfo = (PLCWanInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        // The array order must stay DHCP, Static, PPP, since getModeIndex and refreshUi index it
        // with 0, 1 and 2.
        modeNames = getResources().getStringArray(R.array.wan_mode);
        wanLayout = (RelativeLayout) findViewById(R.id.wan_layout);
        staticLayout = (LinearLayout) findViewById(R.id.static_layout);
        pppLayout = (LinearLayout) findViewById(R.id.ppp_layout);
        wanModeView = (TextView) findViewById(R.id.tv_wan_mode);

        ipEdit = (EditText) findViewById(R.id.et_ip);
        maskEdit = (EditText) findViewById(R.id.et_mask);
        gatewayEdit = (EditText) findViewById(R.id.et_gateway);
        firstDnsEdit = (EditText) findViewById(R.id.et_first_dns);
        secondDnsEdit = (EditText) findViewById(R.id.et_second_dns);

        userEdit = (EditText) findViewById(R.id.et_user);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);

        wanLayout.setOnClickListener(new PlcWanSetModeClick(this));
        setRightButtonOnClick(R.string.save, R.color.white, new PlcWanSetSaveClick(this));
        // Runs last because it writes to every view found above.
        refreshUi();
    }

    /**
     * Sends the modify request, then reads the WAN info back. It finishes with RESULT_OK only if
     * the router answers the modify with code 200 and the read-back returns a result; otherwise
     * the dialog closes and the screen stays open.
     */
    final class SaveWanTask extends AsyncTask<Object, Object, PLCWanInfo> {
        MyProgressDialog progressDialog;

        @Override
        protected PLCWanInfo doInBackground(Object... params) {
            PLCWanInfo result = null;

            // The router credentials come from static fields on PlcHomeActivity, which must
            // already be set when this task runs.
            PLCSetWanInfoParam param = new PLCSetWanInfoParam(PlcHomeActivity.mUUID,
                    PlcHomeActivity.mUserAdminPassword);
            // Every field is sent whatever the mode, so hidden groups carry whatever text they
            // hold; the mode branch below then sets the mode-specific values.
            param.setIp(ipEdit.getText().toString());
            param.setMask(maskEdit.getText().toString());
            param.setGateway(gatewayEdit.getText().toString());
            param.setDns0(firstDnsEdit.getText().toString());
            param.setDns1(secondDnsEdit.getText().toString());
            param.setPppuser(userEdit.getText().toString());
            param.setPppwd(pwdEdit.getText().toString());
            param.setMode(wanInfo.getMode());
            // Static sends dnsmode 1, DHCP and PPP send dnsmode 0, and PPP additionally sends
            // pppmode 0 and overwrites the IP with "0".
            if ("DHCP".equals(wanInfo.getMode())) {
                // DHCP
                param.setDnsmode(0);
            } else if ("Static".equals(wanInfo.getMode())) {
                // 静态IP
                param.setDnsmode(1);
            } else if ("PPP".equals(wanInfo.getMode())) {
                // PPPoE
                param.setPppmode(0);
                param.setDnsmode(0);
                param.setIp("0");
            }
            PLCBaseResult baseResult = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/wan?method=modify", param, PLCBaseResult.class);
            // The read-back follows only the router's success code, 200.
            if (baseResult != null && baseResult.getCode() == 200) {
                PLCBaseParam baseParam = new PLCBaseParam(PlcHomeActivity.mUUID,
                        PlcHomeActivity.mUserAdminPassword);
                result = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/wan?method=info",
                        baseParam, PLCWanInfo.class);
            }
            // Null when the modify call returned null or a code other than 200, or when the
            // read-back returned null.
            return result;
        }

        @Override
        protected void onPostExecute(PLCWanInfo result) {
            super.onPostExecute(result);
            // The dialog is closed before either outcome so it never stays up after a failure.
            progressDialog.dismiss();
            if (result != null) {
                AppHelper.showToastRes(PlcWanSetActivity.this, R.string.save_success);
                // The read-back replaces wanInfo and goes back to the caller under the same key it
                // arrived with, so the caller receives what the router now reports rather than
                // what was typed.
                wanInfo = result;
                Intent retIntent = new Intent();
                retIntent.putExtra("INTENT_ACTION", result);
                setResult(RESULT_OK, retIntent);
                finish();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcWanSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

    }

    final void refreshUi() {
        // The raw mode string is written first so that an unrecognised mode still shows as text;
        // known modes overwrite it with the localised name, and for an unknown mode the layouts
        // keep their current visibility.
        wanModeView.setText(wanInfo.getMode());
        if ("DHCP".equals(wanInfo.getMode())) {
            wanModeView.setText(modeNames[0]);
            staticLayout.setVisibility(View.GONE);
            pppLayout.setVisibility(View.GONE);
        } else if ("Static".equals(wanInfo.getMode())) {
            wanModeView.setText(modeNames[1]);
            staticLayout.setVisibility(View.VISIBLE);

            pppLayout.setVisibility(View.GONE);
            // Null values from the router become empty text, so checkInput sees an empty string
            // that fails the format check instead of receiving null.
            ipEdit.setText(wanInfo.getIp() != null ? wanInfo.getIp() : "");
            maskEdit.setText(wanInfo.getMask() != null ? wanInfo.getMask() : "");
            gatewayEdit.setText(wanInfo.getGateway() != null ? wanInfo.getGateway() : "");
            firstDnsEdit.setText(wanInfo.getDns0() != null ? wanInfo.getDns0() : "");
            secondDnsEdit.setText(wanInfo.getDns1() != null ? wanInfo.getDns1() : "");
        } else if ("PPP".equals(wanInfo.getMode())) {
            wanModeView.setText(modeNames[2]);
            staticLayout.setVisibility(View.GONE);
            pppLayout.setVisibility(View.VISIBLE);
            // DHCP leaves both field groups hidden but does not clear them, so text typed earlier
            // is still sent by SaveWanTask.
            userEdit.setText(wanInfo.getPppuser() != null ? wanInfo.getPppuser() : "");
            pwdEdit.setText(wanInfo.getPppwd() != null ? wanInfo.getPppwd() : "");
        }

    }
}
