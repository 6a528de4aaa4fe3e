/*
 * Screen for setting up a custom remote sub-device (switch, lamp, door or door lock): it builds
 * control JSON with DevControlJson, turns it into code bytes through
 * RmtApplaction.licensedApi.devData, and sends those bytes to the current device through
 * RmtApplaction.networkUnit.sendData. onCreate reads the sub-device, pid and type from the Intent,
 * loads the profile, and derives the switch gang and pair values plus the repeat count and
 * interval that SendCodeTask uses. PairTask and GangSwitchTask each send a pairing code, wait
 * three seconds, then send a demo code, all on a background thread. back() deletes the
 * half-configured sub-device unless openMenu() ran first.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.BLDevControlValueInfo;
import com.norvidor.rmt.data.BLDevStatusInfo;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmCustomComDevConfigActivity extends TitleActivity {
    
    /**
     * Profile id from the "INTENT_PID" extra; it is used only to load profileInfo, while code
     * generation later uses the pid inside the loaded profile.
     */
    private String     pid;
    
    /**
     * Holds the test dialog that SendCodeTask opens after a successful send.
     */
    Dialog             dialog;
    /**
     * Sub-device received through "INTENT_SUB_RM"; its id goes into every control JSON and selects
     * the rows that back() deletes.
     */
    SubIRTableData     subDevice;
    
    // 是否发码中...
    boolean            isSending;
    
    // 组合开关type代码数组
    List<Integer>      typeValues;
    
    // 组合开关配对参数
    List<Integer>      pairValues;
    
    /**
     * Type from "INTENT_TYPE", 0 when absent; it picks the icon, whether switch fields are set up,
     * and which operate table PairTask reads.
     */
    int                deviceType;
    
    private ImageView  iconView;
    
    /**
     * SendCodeTask appends "..." to this button's label while sending and strips it when done.
     */
    Button             pairButton;
    
    private RemoteSender remoteSender;

    /**
     * Device taken from RmtApplaction.currentDevice in onCreate; its MAC addresses every send and
     * names the icon cache folder.
     */
    ManageDevice         device;
    
    /**
     * May be null if the profile lookup fails; onCreate only reads switch and repeat fields when
     * it is non-null.
     */
    BLDevProfileInfoResult profileInfo;
    
    private boolean      ready         = false;
    
    // 组合开关回路类型
    int                gangValue     = 0;
    
    // 组合开关配对命令
    int                pairValue     = 0;
    
    // 配对所需码片发送重复次数
    private int          repeatCount   = 1;
    // 配对所需码片发送重复间隔 (ms)
    private int          repeatInterval = 0;
    
    /**
     * Set by openMenu() so that back() keeps the sub-device instead of deleting it.
     */
    boolean isOpeningMenu=false;
    
    /**
     * 生成组合开关配对码片并发送
     */
    void sendPairCode(int type, int pairParam) {
        // The params list and the vals list are parallel: the n-th name pairs with the n-th value
        // list, so the three add calls below must keep the same order as these names.
        BLDevStatusInfo statusInfo = new BLDevStatusInfo();
        statusInfo.getParams().add("type");
        statusInfo.getParams().add("operate");
        statusInfo.getParams().add("operate_param_pair");

        BLDevControlValueInfo typeVal = new BLDevControlValueInfo<Integer>();
        typeVal.setVal(type);
        List<BLDevControlValueInfo> typeVals = new ArrayList<BLDevControlValueInfo>();
        typeVals.add(typeVal);
        statusInfo.getVals().add(typeVals);

        BLDevControlValueInfo operateVal = new BLDevControlValueInfo<Integer>();
        // Index 0 of operateParams marks this as a pair operation; buildPowerJson uses index 1 for
        // a power operation.
        operateVal.setVal(ConstantArrays.operateParams[0]);
        List<BLDevControlValueInfo> operateVals = new ArrayList<BLDevControlValueInfo>();
        operateVals.add(operateVal);
        statusInfo.getVals().add(operateVals);

        BLDevControlValueInfo pairVal = new BLDevControlValueInfo<Integer>();
        pairVal.setVal(pairParam);
        List<BLDevControlValueInfo> pairVals = new ArrayList<BLDevControlValueInfo>();
        pairVals.add(pairVal);
        statusInfo.getVals().add(pairVals);

        String json = DevControlJson.buildControlJson(null, device.getDeviceMac(), subDevice.getId(), statusInfo);
        // devData converts the JSON into code bytes for the profile's pid; only status 0 counts as
        // success, and any other outcome sends nothing and shows no message.
        BLDevDataResult data = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, json);
        if (data != null && data.getStatus() == 0) {
            // The bytes are passed as a one-element array of arrays, and sendCode reads only
            // element 0.
            new SendCodeTask(type, pairParam).execute(new byte[][]{data.getDataBytes()});
        }
    }

    /**
     * 生成单个参数的码片并发送
     */
    void sendOperateCode(String param, int value) {
        String json = DevControlJson.buildValueControlJson(null, device.getDeviceMac(), subDevice.getId(), param,
                value, null);
        BLDevDataResult data = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, json);
        if (data != null && data.getStatus() == 0) {
            // A single named parameter is sent here, so the task is built with 0 in place of a
            // switch type.
            new SendCodeTask(0, value).execute(new byte[][]{data.getDataBytes()});
        }
    }

    /**
     * 生成组合开关 operate_param_pwr 控制数据
     */
    String buildPowerJson(int type, int powerParam) {
        // Same three-slot layout as sendPairCode, but operate is operateParams[1] and the third
        // slot is operate_param_pwr; it returns the JSON instead of sending, so GangSwitchTask can
        // build both its pair and demo JSON on its worker thread.
        BLDevStatusInfo statusInfo = new BLDevStatusInfo();
        statusInfo.getParams().add("type");
        statusInfo.getParams().add("operate");
        statusInfo.getParams().add("operate_param_pwr");

        BLDevControlValueInfo typeVal = new BLDevControlValueInfo<Integer>();
        typeVal.setVal(type);
        List<BLDevControlValueInfo> typeVals = new ArrayList<BLDevControlValueInfo>();
        typeVals.add(typeVal);
        statusInfo.getVals().add(typeVals);

        BLDevControlValueInfo operateVal = new BLDevControlValueInfo<Integer>();
        operateVal.setVal(ConstantArrays.operateParams[1]);
        List<BLDevControlValueInfo> operateVals = new ArrayList<BLDevControlValueInfo>();
        operateVals.add(operateVal);
        statusInfo.getVals().add(operateVals);

        BLDevControlValueInfo powerVal = new BLDevControlValueInfo<Integer>();
        powerVal.setVal(powerParam);
        List<BLDevControlValueInfo> powerVals = new ArrayList<BLDevControlValueInfo>();
        powerVals.add(powerVal);
        statusInfo.getVals().add(powerVals);

        return DevControlJson.buildControlJson(null, device.getDeviceMac(), subDevice.getId(), statusInfo);
    }

    /**
     * 打开遥控菜单并关闭当前页面
     */
    void openMenu() {
        // Must be set before finish() so that back() skips deleting the sub-device that the menu
        // screen is about to use.
        isOpeningMenu = true;
        Intent intent = new Intent();
        // The sub-device is forwarded under the same extra key this screen reads it from.
        intent.putExtra("INTENT_SUB_RM", subDevice);
        intent.setClass(this, RmMenuActivity.class);
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rm_custom_com_dev_config_layout);
        setTitle(R.string.config);
        setBackVisible();
        
        subDevice=(SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        pid = getIntent().getStringExtra("INTENT_PID");
        deviceType=getIntent().getIntExtra("INTENT_TYPE", 0);
        
        // Read once here; later sends and deletions all use this reference, not the global.
        device=RmtApplaction.currentDevice;
        this.remoteSender = new RemoteSender(device, this);
        
        iconView = (ImageView) findViewById(R.id.custom_config_icon);
        pairButton=(Button) findViewById(R.id.btn_pair);
        pairButton.setOnClickListener(new CurtainPairClickListener(this));
        
        // profileInfo is checked for null around the type 19 block and the pair_repeat reads
        // below.
        profileInfo = RmtApplaction.licensedApi.deviceProfile(pid, BLDevProfileInfoResult.class);
        // Types other than these four leave the icon view unchanged.
        if(deviceType == DeviceType.TEMP_SWITCH){
            iconView.setBackgroundResource(R.drawable.icon_custom_switch);
        }else if(deviceType == DeviceType.TEMP_LAMP){
            iconView.setBackgroundResource(R.drawable.icon_lamp);
        }else if(deviceType == DeviceType.TEMP_DOOR){
            iconView.setBackgroundResource(R.drawable.rm_custom_door_open);
        }else if(deviceType == DeviceType.TEMP_DOOR_LOCK){
            iconView.setBackgroundResource(R.drawable.rm_custom_door_lock_close);
        }
        
        // 初始化组合开关字段
        if (deviceType == DeviceType.TEMP_SWITCH && profileInfo != null) {
            List<BLDevProfileInftsValueInfo> typeInfo = profileInfo.getProfile().getSuids().get(0).getIntfValue("type");
            if (typeInfo != null && !typeInfo.isEmpty() && typeInfo.get(0).getIn() != null
                    && !typeInfo.get(0).getIn().isEmpty()) {
                typeValues = typeInfo.get(0).getIn();
            }
            List<BLDevProfileInftsValueInfo> pairInfo = profileInfo.getProfile().getSuids().get(0)
                    .getIntfValue("operate_param_pair");
            if (pairInfo != null && !pairInfo.isEmpty() && pairInfo.get(0).getIn() != null
                    && !pairInfo.get(0).getIn().isEmpty()) {
                pairValues = pairInfo.get(0).getIn();
                if (pairValues.contains(ConstantArrays.pairParams[0])) {
                    pairValue = ConstantArrays.pairParams[0];
                } else if (pairValues.contains(ConstantArrays.pairParams[1])
                        && pairValues.contains(ConstantArrays.pairParams[2])) {
                    gangValue = ConstantArrays.switchTypes[1];
                    pairValue = ConstantArrays.pairParams[1];
                    pairButton.setText(R.string.rm_custom_switch1_gang_on_pair);
                } else if (pairValues.contains(ConstantArrays.pairParams[1])) {
                    gangValue = ConstantArrays.switchTypes[1];
                    pairValue = ConstantArrays.pairParams[1];
                    pairButton.setText(R.string.rm_custom_switch1_gang_pair);
                }
            }
        }
        
        // The count is the second entry of the pair_repeat "in" list; without that interface,
        // repeatCount keeps its default of 1, so SendCodeTask sends once.
        List<BLDevProfileInftsValueInfo> countInfo = profileInfo == null ? null : profileInfo.getProfile().getSuids().get(0).getIntfValue("pair_repeat");
        if (countInfo != null && !countInfo.isEmpty() && countInfo.get(0).getIn()!= null && !countInfo.get(0).getIn().isEmpty()) {
            repeatCount = countInfo.get(0).getIn().get(1);//*取配对所需码片次数
        }
        // The interval is also the second list entry, in milliseconds; the default 0 makes
        // SendCodeTask skip sleeping between sends.
        List<BLDevProfileInftsValueInfo> intervalInfo = profileInfo == null ? null : profileInfo.getProfile().getSuids().get(0).getIntfValue("pair_repeat_time_interval");
        if (intervalInfo != null && !intervalInfo.isEmpty() && intervalInfo.get(0).getIn()!= null && !intervalInfo.get(0).getIn().isEmpty()) {
            repeatInterval = intervalInfo.get(0).getIn().get(1);//*取配对所需码片发送间隔（ms）
        }
       
    }
    
    @Override
    public void back() {
        
        // Leaving before the menu opens discards the new sub-device: its curtain data, its
        // sub-device row, and its cached icon. A SQLException is only logged, and navigation still
        // goes on.
        if (!isOpeningMenu) {
            try {
                new RmCurtainDataDao(getHelper()).deleteRmCurtainDataBySubIrId(subDevice.getId());
                new SubIRTableDataDao(getHelper()).deleteRmSubDevice(device, subDevice);
                // The cache key is DEVICE_ICON_PATH/<device MAC>/<icon name>, matching where the
                // device icons are stored.
                ImageHelper.getInstance(this).removeCache(Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + File.separator + subDevice.getIcon());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        
        // Whichever branch ran, the template list is started before the base back() handling.
        Intent intent = new Intent();
        intent.setClass(this, RmTempListActivity.class);
        startActivity(intent);
        
        super.back();
    }
    
    /**
     * 发送配对码片，延时后再发送演示码片
     */
    final class PairTask extends AsyncTask {

        final RmCustomComDevConfigActivity activity = RmCustomComDevConfigActivity.this;
        private MyProgressDialog progressDialog;

        @Override
        protected final Object doInBackground(Object[] params) {
            return runPairing();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // null means no code was produced or nothing came back, shown as a network error; a
            // nonzero resultCode is mapped to a message; 0 leads to the test prompt.
            SendDataResultInfo sendDataResultInfo = (SendDataResultInfo)result;
            super.onPostExecute(sendDataResultInfo);
            // progressDialog is created in onPreExecute, so it exists by the time this runs.
            progressDialog.dismiss();

            if (sendDataResultInfo == null) {
                AppHelper.showToastRes(RmCustomComDevConfigActivity.this, R.string.err_network);
            } else if (sendDataResultInfo.resultCode != 0) {
                AppHelper.showToast(RmCustomComDevConfigActivity.this, ErrorCodeMessages
                        .getErrorMessage(RmCustomComDevConfigActivity.this, sendDataResultInfo.resultCode));
            } else {
                AlertDialogs.showMessageRes(RmCustomComDevConfigActivity.this, R.string.rm_custom_switch_pair_test2, new PairResetDialogListener(this));
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCustomComDevConfigActivity.this);
            progressDialog.show();
        }

        /**
         * Runs on the worker thread. For any type other than the three checked here, pairOpt stays
         * 0 and is still sent as "operate".
         */
        private SendDataResultInfo runPairing() {
            SendDataResultInfo sendDataResultInfo = null;
            // 获取配对码片.
            
            int pairOpt = 0;
            if (deviceType== DeviceType.TEMP_LAMP) {
                pairOpt = ConstantArrays.lampOperates[1];
            } else if (deviceType== DeviceType.TEMP_DOOR) {
                pairOpt = ConstantArrays.doorOperates[1];
            } else if (deviceType== DeviceType.TEMP_DOOR_LOCK) {
                pairOpt = ConstantArrays.doorLockOperates[1];
            }
            
            String json = DevControlJson.buildValueControlJson(null,device.getDeviceMac(), subDevice.getId(),"operate", pairOpt, null);
            BLDevDataResult data = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, json);
            
            if (data != null && data.getStatus() == 0) {
                // 发送码片
                BLRM2Irda codeData = new BLRM2Irda();
                codeData.irda = data.getDataBytes();
                // The pair code's result is kept as the fallback return value if the demo step
                // fails.
                sendDataResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), BLNetworkDataParse
                        .getInstance().BLRM2IrdaSendBytes(codeData), 2, 3, 2);
                
                try {
                    // This pause separates the pair code from the demo code; if interrupted, the
                    // demo is still sent right away.
                    Thread.sleep(3000);//*延时3秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                int pairReset = 0;//配对演示命令
                if (deviceType== DeviceType.TEMP_LAMP) {
                    pairReset = ConstantArrays.lampOperates[2];
                } else if (deviceType== DeviceType.TEMP_DOOR) {
                    pairReset = ConstantArrays.doorOperates[2];
                } else if (deviceType== DeviceType.TEMP_DOOR_LOCK) {
                    pairReset = ConstantArrays.doorLockOperates[2];
                }
                String demoJson = DevControlJson.buildValueControlJson(null,device.getDeviceMac(), subDevice.getId(),"operate", pairReset, null);
                BLDevDataResult demoData = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, demoJson);

                if (demoData != null && demoData.getStatus() == 0) {
                    // 发送码片
                    BLRM2Irda demoCodeData = new BLRM2Irda();
                    demoCodeData.irda = demoData.getDataBytes();
                    SendDataResultInfo demoResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), BLNetworkDataParse.getInstance().BLRM2IrdaSendBytes(demoCodeData), 2, 3, 2);
                    // A demo result replaces the pair result only on success. For example, pair
                    // resultCode 0 with demo resultCode 5 returns the pair result (0), so
                    // onPostExecute still shows the test prompt.
                    if (demoResultInfo != null && demoResultInfo.resultCode == 0) {//RESULT_SUCCESS
                        sendDataResultInfo = demoResultInfo;
                    }  
                }
            }   
            return sendDataResultInfo;
        }
    }

    /**
     * 发送码片
     */
    final class SendCodeTask extends AsyncTask {
        final RmCustomComDevConfigActivity activity = RmCustomComDevConfigActivity.this;
        int pairValue;
        int pairParam;

        @Override
        protected final Object doInBackground(Object[] params) {
            return sendCode((byte[][]) params);
        }

        @Override
        protected final void onPostExecute(Object result) {
            SendDataResultInfo sendDataResultInfo = (SendDataResultInfo) result;
            super.onPostExecute(sendDataResultInfo);
            // replace removes every "..." in the label, not just the one onPreExecute added.
            isSending = false;
            String btnText = pairButton.getText().toString();
            btnText = btnText.replace("...", "");
            pairButton.setText(btnText);
            
            if (sendDataResultInfo != null) {
                if (sendDataResultInfo.resultCode == 0) {// RESULT_SUCCESS
                    // The test button is centered with a 20-pixel top margin and is placed as the
                    // custom view of the pair-test dialog.
                    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lay.gravity = Gravity.CENTER;
                    lay.topMargin = 20;
                    Button button = new Button(RmCustomComDevConfigActivity.this);
                    button.setText(R.string.test);
                    button.setTextSize(15);
                    button.setBackgroundResource(R.drawable.white_ovel_bg_layout_shape);
                    button.setLayoutParams(lay);
                    dialog = AlertDialogs.showCustomViewWindow(RmCustomComDevConfigActivity.this, R.string.rm_custom_switch_pair_test, button,
                            new PairDialogNoopListener(this), false, false, getString(R.string.dialog_yes),
                            getString(R.string.dialog_no), false);
                    // The click listener is attached after the dialog is created, and the dialog
                    // reference is already stored in the field.
                    button.setOnClickListener(new PairConfirmClickListener(this));
                } else {
                    AppHelper.showToast(RmCustomComDevConfigActivity.this,
                            ErrorCodeMessages.getErrorMessage(RmCustomComDevConfigActivity.this, sendDataResultInfo.resultCode));
                }
            } else {
                AppHelper.showToastRes(RmCustomComDevConfigActivity.this, R.string.err_network);
            }
        }

        public SendCodeTask(int pairValue, int pairParam) {
            this.pairValue = pairValue;
            this.pairParam = pairParam;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // isSending stays true until onPostExecute runs on the UI thread.
            isSending = true;
            pairButton.setText(pairButton.getText().toString() + "...");
        }

        /**
         * Only pairCode[0] is used. On overseas builds the bytes are logged as signed decimals,
         * for example {1, -2} logs "1 -2 ".
         */
        private SendDataResultInfo sendCode(byte[]... pairCode) {
            SendDataResultInfo sendDataResultInfo = null;

            if (RmtApplaction.isOverseas) {
                StringBuffer buffer = new StringBuffer();
                for (byte code : pairCode[0]) {
                    buffer.append(String.format("%d ", code));
                }
                Log.i("send_code", String.valueOf(buffer));
            }
            // 发送设备码片.
            try {
                // Each pass resends the same bytes, and only the last send's result is returned.
                // For example, with repeatCount 3 and repeatInterval 200, there are three sends
                // and 600 ms of sleep, including a sleep after the last one. A repeatCount of 0
                // sends nothing and returns null, which shows the network error.
                for (int i = 0; i < repeatCount; i++) {
                    BLRM2Irda codeData = new BLRM2Irda();
                    codeData.irda = pairCode[0];
                    sendDataResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                            BLNetworkDataParse.getInstance().BLRM2IrdaSendBytes(codeData), 15, 20, 2);
                    if (repeatInterval != 0) {
                        Thread.sleep(repeatInterval);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            return sendDataResultInfo;
        }
    }
    
    /**
     * 配对智能开关控制
     */
    final class GangSwitchTask extends AsyncTask {

        final RmCustomComDevConfigActivity activity = RmCustomComDevConfigActivity.this;
        /**
         * Used as the "type" slot of the power JSON; runGangSwitch overwrites it when pairType is
         * pairParams[0].
         */
        int value;
        int pairType;
        private MyProgressDialog progressDialog;

        @Override
        protected final Object doInBackground(Object[] params) {
            return runGangSwitch();
        }

        @Override
        protected final void onPostExecute(Object result) {
            SendDataResultInfo sendDataResultInfo = (SendDataResultInfo)result;
            super.onPostExecute(sendDataResultInfo);
            // progressDialog is set in onPreExecute before doInBackground starts.
            progressDialog.dismiss();

            if (sendDataResultInfo == null) {
                AppHelper.showToastRes(RmCustomComDevConfigActivity.this, R.string.err_network);
            } else if (sendDataResultInfo.resultCode != 0) {
                AppHelper.showToast(RmCustomComDevConfigActivity.this, ErrorCodeMessages
                        .getErrorMessage(RmCustomComDevConfigActivity.this, sendDataResultInfo.resultCode));
            } else {
                AlertDialogs.showMessageRes(RmCustomComDevConfigActivity.this, R.string.rm_custom_switch_pair_test2, new SwitchPairDialogListener(this));
            }
        }

        public GangSwitchTask(int value, int pairType) {
            this.value = value;
            this.pairType = pairType;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCustomComDevConfigActivity.this);
            progressDialog.show();
        }

        private SendDataResultInfo runGangSwitch() {
            SendDataResultInfo sendDataResultInfo = null;
            // 获取配对码片.
            int type = 0;
            // Mapping: pairParams[0] forces the switch type to switchTypes[1] and the power value
            // to powerParams[1]; pairParams[1] gives powerParams[1]; pairParams[2] gives
            // powerParams[0]; any other pairType leaves the power value at 0.
            if(pairType == ConstantArrays.pairParams[0]) {
            	value = ConstantArrays.switchTypes[1];
            	type = ConstantArrays.powerParams[1];
            } else {
                if(pairType == ConstantArrays.pairParams[1]) {
                    type = ConstantArrays.powerParams[1];
                } else if(pairType == ConstantArrays.pairParams[2]) {
                    type = ConstantArrays.powerParams[0];
                }
            }

            // Argument order matters: value fills the "type" slot and type fills
            // operate_param_pwr.
            String json = buildPowerJson(value, type);

            BLDevDataResult data = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, json);

            if (data != null && data.getStatus() == 0) {
                // 发送码片
                BLRM2Irda codeData = new BLRM2Irda();
                codeData.irda = data.getDataBytes();
                sendDataResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), BLNetworkDataParse
                        .getInstance().BLRM2IrdaSendBytes(codeData), 2, 3, 2);

                try {
                    // As in PairTask, an interrupt only logs, and the demo still follows.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 演示命令
                int demoType = ConstantArrays.powerParams[0];

                String demoJson = buildPowerJson(value, demoType);

                BLDevDataResult demoData = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, demoJson);

                if (demoData != null && demoData.getStatus() == 0) {
                    // 发送码片
                    BLRM2Irda demoCodeData = new BLRM2Irda();
                    demoCodeData.irda = demoData.getDataBytes();
                    SendDataResultInfo demoResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
                            BLNetworkDataParse.getInstance().BLRM2IrdaSendBytes(demoCodeData), 2, 3, 2);

                    // The success rule matches PairTask: a failed demo returns the pair result
                    // instead.
                    if (demoResultInfo != null && demoResultInfo.resultCode == 0) {// RESULT_SUCCESS
                        sendDataResultInfo = demoResultInfo;
                    }

                }
            }

            return sendDataResultInfo;
        }
    }


}
