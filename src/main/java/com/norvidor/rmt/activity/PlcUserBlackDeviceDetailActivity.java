/*
 * Shows a PLC client device from the "INTENT_DEVICE" extra and lets the user add it to the
 * router's blacklist. The button listener receives this activity. BlackDeviceTask sends the
 * request, reloads the shared blacklist, and closes the screen when the first reply is non-null.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBlackInfoList;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCSetBlackListParam;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * PLC 设备详情, 可将设备加入黑名单
 */
public class PlcUserBlackDeviceDetailActivity extends TitleActivity {

    /**
     * Must be supplied by the caller, because onCreate and BlackDeviceTask call its getters with
     * no null check.
     */
    private PLCDeviceInfo          deviceInfo;

    private TextView                 nameText   ;
    private TextView                 ipText     ;
    private TextView                 macText    ;
    private Button                   blackButton;

    private PLCRouterAccessor        routerAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_black_device_detail_layout);

        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.device_detail, R.color.white);

        routerAccessor = new PLCRouterAccessor(this);

        deviceInfo = (PLCDeviceInfo)getIntent().getSerializableExtra("INTENT_DEVICE");

        nameText    = (TextView)findViewById(R.id.tv_name)   ;
        ipText      = (TextView)findViewById(R.id.tv_ip)     ;
        macText     = (TextView)findViewById(R.id.tv_mac)    ;
        blackButton = (Button)findViewById(R.id.btn_black)   ;

        blackButton.setOnClickListener(new PlcUserBlackDeviceRemoveClick(this));

        // The labels are filled once here and are not refreshed later.
        nameText.setText(deviceInfo.getN());
        ipText.setText(deviceInfo.getI());
        macText.setText(deviceInfo.getM());
    }

    /**
     * Sends the device MAC with enable set to 1, then reloads the blacklist into the shared
     * PlcHomeActivity.mBlackList. The reload runs even when the first request fails.
     */
    final class BlackDeviceTask extends AsyncTask<Object, Object, BaseResult> {

        MyProgressDialog progressDialog   ;

        @Override
        protected final BaseResult doInBackground(Object... params) {

            PLCSetBlackListParam reqParam =  new PLCSetBlackListParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            reqParam.setMac(deviceInfo.getM());
            reqParam.setEnable(1);
            BaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/router?method=black", reqParam, BaseResult.class);

            PLCBaseParam baseParam =  new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);

            PLCBlackInfoList blackList = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/view/router?method=get_blacklist", baseParam, PLCBlackInfoList.class);
            // If the reload fails, the previous PlcHomeActivity.mBlackList is kept; the assignment
            // runs on the background thread.
            if(blackList != null) {

                PlcHomeActivity.mBlackList = blackList.getList();
            }

            return result;
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // A null reply closes the dialog and leaves the screen open with no message; the
            // outcome of the reload plays no part in this.
            if(result != null) {
                finish();
            }
        }

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcUserBlackDeviceDetailActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
    }
}
