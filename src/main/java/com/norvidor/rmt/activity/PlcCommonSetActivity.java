/*
 * Shows and changes the common settings of one PLC router: QoS on or off, WiFi transmit power,
 * time, factory reset, reboot, device info and WiFi timers. onCreate takes the current QoS and
 * power objects from the launching intent. Each AsyncTask sends one request through routerAccessor
 * to PlcHomeActivity.mManageDevice, with credentials taken from PlcHomeActivity's static uuid and
 * admin password. The QoS and power tasks write the sent values back into totalQos and powerResult
 * and then call refreshView. The fetch tasks open a follow-up screen with the data they got, and
 * reset and reboot only show a toast on success.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseInfo;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCPowerResult;
import com.norvidor.rmt.plc.data.PLCSetQosParam;
import com.norvidor.rmt.plc.data.PLCSetWifiPowerParam;
import com.norvidor.rmt.plc.data.PLCTimeResult;
import com.norvidor.rmt.plc.data.PLCTotalQos;
import com.norvidor.rmt.plc.data.PLCMacTimerInfoList;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

/**
 * Settings screen for one PLC router. Every request goes through routerAccessor to
 * PlcHomeActivity.mManageDevice, using the uuid and admin password held statically by PlcHomeActivity.
 */
public class PlcCommonSetActivity extends TitleActivity {
    
    private RelativeLayout wifiRateLayout, accessTokenLayout, timeLayout, firmwareLayout, recoverLayout,routerInfoLayout, limitLayout;
    private RelativeLayout wifiTimeLayout;
    private Button  enableButton, reloadButton;
    private TextView wifiRateText;
    /**
     * Holds the router's QoS state from the launching screen. QosSetTask updates it only after a
     * non-null reply, so refreshView shows what was last sent and answered.
     */
    private PLCTotalQos totalQos;
    /**
     * Holds the router's power state from the launching screen. PowerSetTask updates it the same
     * way, after a non-null reply.
     */
    PLCPowerResult  powerResult;
    private PLCRouterAccessor routerAccessor;
    /**
     * Shared by the time, factory reset and reboot tasks. onResume rewrites its credentials each
     * time the screen is shown.
     */
    private PLCBaseParam baseParam;
    /**
     * Labels loaded from R.array.wifi_rate. refreshView and getPowerIndex use indices 0 to 4 for
     * powers 20, 40, 60, 80 and 100, so the array needs at least five entries.
     */
    String[] wifiRates;

    // Index of the current WiFi power (20, 40, 60, 80, otherwise last) in the rate list
    static int getPowerIndex(PlcCommonSetActivity activity) {
        // Any value other than 20, 40, 60 or 80 falls through to 4, so both 100 and an unexpected
        // value pick the last label. PowerSetTask turns an index back into a power with
        // index*20+20.
        return activity.powerResult.getPower() == 20 ? 0
                : activity.powerResult.getPower() == 40 ? 1
                : activity.powerResult.getPower() == 60 ? 2 : activity.powerResult.getPower() == 80 ? 3 : 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_common_set_layout);
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.common_setting, R.color.white);
        // Both extras must be present, because totalQos and powerResult are dereferenced below
        // without a null check. The key INTENT_ACTION carries other types elsewhere; for example,
        // TimeLoadTask sends a PLCTimeResult under it.
        totalQos = (PLCTotalQos) getIntent().getSerializableExtra("INTENT_ACTION");
        powerResult = (PLCPowerResult)getIntent().getSerializableExtra("INTENT_TYPE");
        routerAccessor = new PLCRouterAccessor(this);
        // Captures the credentials as they are at creation. onResume later replaces them with the
        // current static values.
        baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
        wifiRates = getResources().getStringArray(R.array.wifi_rate);
        wifiRateLayout = (RelativeLayout) findViewById(R.id.wifi_rate_layout);
        accessTokenLayout = (RelativeLayout) findViewById(R.id.access_token_layout);
        timeLayout  = (RelativeLayout) findViewById(R.id.time_layout);
        firmwareLayout = (RelativeLayout) findViewById(R.id.firmware_layout);
        recoverLayout = (RelativeLayout) findViewById(R.id.recover_layout);
        enableButton = (Button) findViewById(R.id.btn_enable);
        reloadButton = (Button) findViewById(R.id.btn_reload);
        wifiRateText = (TextView) findViewById(R.id.tv_wifi_rate);
        routerInfoLayout = (RelativeLayout)findViewById(R.id.layout_router_info);
        limitLayout = (RelativeLayout) findViewById(R.id.limit_layout);
        wifiTimeLayout = (RelativeLayout)findViewById(R.id.layout_wifi_time);
        
        routerInfoLayout.setOnClickListener(new SyncDataClickListener(PlcCommonSetActivity.this));
        wifiRateLayout.setOnClickListener(new RateChoiceClickListener(PlcCommonSetActivity.this));
        enableButton.setOnClickListener(new QueryClickListener(PlcCommonSetActivity.this));
        accessTokenLayout.setOnClickListener(new AmendPasswordOpenClickListener(PlcCommonSetActivity.this));
        timeLayout.setOnClickListener(new ResetDataClickListener(PlcCommonSetActivity.this));
        firmwareLayout.setOnClickListener(new VersionOpenClickListener(PlcCommonSetActivity.this));
        recoverLayout.setOnClickListener(new RecoverDefaultClickListener(PlcCommonSetActivity.this));
        reloadButton.setOnClickListener(new ReloadClickListener(PlcCommonSetActivity.this));
        wifiTimeLayout.setOnClickListener(new CheckDataClickListener(PlcCommonSetActivity.this));
        
        // Visibility of the limit row is decided once, from the QoS state at launch. refreshView
        // only changes the switch image and the rate text.
        if (totalQos.getEnable() == 0) {
            limitLayout.setVisibility(View.GONE);
        }
        refreshView();
    }

    private void refreshView() {
        
        // Reads totalQos and powerResult, so it must run after onCreate has set them. An enable
        // value of 0 shows the off image; any other value shows the on image.
        if (totalQos.getEnable() == 0) {
            enableButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            enableButton.setBackgroundResource(R.drawable.switch_on);
        }
        // A power other than the five listed values leaves the rate text as it was. For example,
        // 60 selects wifiRates[2].
        if (powerResult.getPower() == 20) {
            wifiRateText.setText(wifiRates[0]);
        } else if (powerResult.getPower() == 40) {
            wifiRateText.setText(wifiRates[1]);
        } else if (powerResult.getPower() == 60) {
            wifiRateText.setText(wifiRates[2]);
        } else if (powerResult.getPower() == 80) {
            wifiRateText.setText(wifiRates[3]);
        } else if (powerResult.getPower() == 100) {
            wifiRateText.setText(wifiRates[4]);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the static uuid and password to the shared baseParam, so the time, factory
        // reset and reboot tasks send the values current at resume time. The QoS, power, router
        // info and timer tasks build their own parameter objects from the statics on every run.
        baseParam.setUserAdminPassword(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
    }
    
    
    /**
     * Toggles QoS: it always asks the router for the opposite of the enable state held in
     * totalQos.
     */
    final class QosSetTask extends AsyncTask<Object, Object, BaseResult> {
        /**
         * Kept as a field so that onPostExecute can copy the values actually sent into totalQos.
         */
        PLCSetQosParam              qosParam;
        MyProgressDialog  progressDialog;
        
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
        
        @Override
        protected final BaseResult doInBackground(Object... resId) {
            qosParam = new PLCSetQosParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // Enabling sends the stored rates and replaces a zero rate with 0x18000. For example,
            // downstream 0 and upstream 2048 are sent as downstream 0x18000 and upstream 2048.
            if (totalQos.getEnable() == 0) {
                if (totalQos.getDownstream() == 0) {
                    qosParam.setDownStream(0x18000);
                } else {
                    qosParam.setDownStream(totalQos.getDownstream());
                }
                if (totalQos.getUpstream() == 0) {
                    qosParam.setUpStream(0x18000);
                } else {
                    qosParam.setUpStream(totalQos.getUpstream());
                }
                qosParam.setEnable(1);
            } else {
                qosParam.setEnable(0);
            }
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=qos", qosParam, BaseResult.class);
        }
        
        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On a null result totalQos keeps its old values and the switch is not redrawn.
            // Otherwise the enable flag and both rates are copied from the sent parameter.
            if (result != null) {
                totalQos.setEnable(qosParam.getEnable());
                totalQos.setDownstream(qosParam.getDownStream());
                totalQos.setUpstream(qosParam.getUpStream());
                refreshView();
            }
        }
    }

    final class PowerSetTask extends AsyncTask<Integer, Object, BaseResult> {
        int powerRate;
        MyProgressDialog  progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final BaseResult doInBackground(Integer... resId) {
            // The first argument must be a rate index from 0 to 4. Index 0 gives power 20, index 3
            // gives 80 and index 4 gives 100, which matches refreshView's mapping.
            powerRate = resId[0] * 20 + 20;
            PLCSetWifiPowerParam powerParam = new PLCSetWifiPowerParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            powerParam.setPower(powerRate);
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=power", powerParam, BaseResult.class);
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // powerResult takes the new value only after a non-null reply. Otherwise the label
            // keeps showing the previous rate.
            if (result != null) {
                powerResult.setPower(powerRate);
                refreshView();
            }
        }
    }

    final class TimeLoadTask extends AsyncTask<Object, Object, PLCTimeResult> {
        MyProgressDialog  progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final PLCTimeResult doInBackground(Object... resId) {

            // Uses the shared baseParam, whose credentials onResume keeps up to date.
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_time", baseParam, PLCTimeResult.class);
        }

        @Override
        protected final void onPostExecute(PLCTimeResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The fetched time object is passed whole under INTENT_ACTION to PlcTimeSetActivity. A
            // null result only closes the dialog.
            if (result != null) {
                Intent intent = new Intent();
                intent.setClass(PlcCommonSetActivity.this, PlcTimeSetActivity.class);
                intent.putExtra("INTENT_ACTION", result);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends baseParam to the factory reset endpoint and reports success only with a toast. Nothing
     * on this screen is updated afterwards.
     */
    final class FactoryResetTask extends AsyncTask<Object, Object, BaseResult> {
        MyProgressDialog  progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final BaseResult doInBackground(Object... resId) {
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=factoryreset", baseParam, BaseResult.class);
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                AppHelper.showToastRes(PlcCommonSetActivity.this, R.string.send_success);
            }
        }
    }
    
    /**
     * Same flow as FactoryResetTask but with the reboot method. A null result closes the dialog
     * and shows no message.
     */
    final class RebootTask extends AsyncTask<Object, Object, BaseResult> {
        MyProgressDialog  progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final BaseResult doInBackground(Object... resId) {
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=reboot", baseParam, BaseResult.class);
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                AppHelper.showToastRes(PlcCommonSetActivity.this, R.string.send_success);
            }
        }
    }
    
    final class RouterInfoTask extends AsyncTask<Object, Object, PLCBaseInfo> {
        MyProgressDialog  progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final PLCBaseInfo doInBackground(Object... resId) {
            // Builds a fresh parameter from the statics at run time instead of reusing baseParam.
            PLCBaseParam 		getParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_devinfo",  getParam, PLCBaseInfo.class);
        }

        @Override
        protected final void onPostExecute(PLCBaseInfo result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The device info is passed under BASE_INFO to PlcRouterInfoActivity. A null result
            // opens nothing.
            if (result != null) {
                Intent intent = new Intent();
                intent.setClass(PlcCommonSetActivity.this, PlcRouterInfoActivity.class);
                intent.putExtra("BASE_INFO", result);
                startActivity(intent);
            }
        }
    }
    
    /**
     * Returns the bare list rather than the wrapper, so onPostExecute can put it straight into the
     * intent.
     */
    final class WifiTimerTask extends AsyncTask<Object, Object, ArrayList> {
        MyProgressDialog  progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcCommonSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final ArrayList doInBackground(Object... resId) {
            PLCBaseParam 		getParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            PLCMacTimerInfoList wifiTimerInfoList = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_wifi_timer",  getParam, PLCMacTimerInfoList.class);
            ArrayList list = null;
            if(wifiTimerInfoList!=null){
                // The cast requires getList to return an ArrayList. putParcelableArrayListExtra
                // also requires each element to be Parcelable.
                list = (ArrayList)wifiTimerInfoList.getList();
            }
            return list;
        }

        @Override
        protected final void onPostExecute(ArrayList list) {
            super.onPostExecute(list);
            progressDialog.dismiss();
            // A null list, from a null reply or a null getList, opens nothing. An empty list still
            // opens PlcWifiTimeMissionActivity.
            if (list != null) {
                Intent intent = new Intent();
                intent.setClass(PlcCommonSetActivity.this, PlcWifiTimeMissionActivity.class);
                intent.putParcelableArrayListExtra("TIMER_LIST", list);
                startActivity(intent);
            }
        }
    }
}
