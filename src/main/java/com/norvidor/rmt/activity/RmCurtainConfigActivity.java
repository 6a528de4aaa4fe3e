/*
 * Pairs a newly added curtain sub-device of an RM device and can run a travel test on it. onCreate
 * takes the sub-device record, product id and type from the intent, loads that product's profile
 * only when its script file exists, and shows a dialog when the file is missing or the profile
 * lacks curtain_pair. sendPairCommand encodes a curtain_pair command through licensedApi.devData
 * and hands the bytes to RemoteSender; markPaired sets the flag that back() checks before deleting
 * the sub-device's stored data. TravelTestTask sends position 0, waits, then sends position 100 on
 * a background thread. The static helpers and the task read fields set in onCreate, so they must
 * run after it.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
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
import java.util.List;

public class RmCurtainConfigActivity extends TitleActivity {
    
    Button pairButton;
    private ImageView curtainIcon;
    RemoteSender udpSender;
    BLDevProfileInfoResult profileInfo;
    SubIRTableData subIrData;
    ManageDevice device;
    boolean busy;
    /**
     * Read by back(): while false, leaving the screen deletes the curtain data, the sub-device row
     * and its cached icon.
     */
    boolean paired = false;
    Dialog dialog;
    private String productId;
    /**
     * From INTENT_TYPE with default 0; only DeviceType.TEMP_DOOR changes the icon and title in
     * onCreate.
     */
    private int type;
    
    // Sends the pairing command for this curtain through the RM device.
    static void sendPairCommand(RmCurtainConfigActivity activity) {
        // No did or flag is passed, only the RM MAC, the sub-device id, the interface name and
        // value 0.
        String ctrPkg =
            DevControlJson.buildValueControlJson(null, activity.device.getDeviceMac(), activity.subIrData.getId(),
                "curtain_pair", 0, null);
        Log.e("test", "devControlString: " + ctrPkg);
        // profileInfo is only set when the script file existed, and devData encodes with that
        // profile's pid; a null result or non-zero status sends nothing and this method reports
        // nothing.
        BLDevDataResult hDevDataresult = RmtApplaction.licensedApi.devData(activity.profileInfo.getProfile().getDesc().getPid(), null, ctrPkg);
        if (hDevDataresult != null && hDevDataresult.getStatus() == 0) {
            // The outcome is left to the callback, which is given the activity.
            activity.udpSender.sendData(hDevDataresult.getDataBytes(), new CurtainPairCallback(activity));
        }
    }
    
    // Marks the curtain as paired so leaving the screen keeps its data.
    static boolean markPaired(RmCurtainConfigActivity activity) {
        activity.paired = true;
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_curtain_config_layout);
        setTitle(R.string.rm_curtain_pair_title);
        setBackVisible();
        subIrData = (SubIRTableData)getIntent().getSerializableExtra("INTENT_SUB_RM");
        productId = getIntent().getStringExtra("INTENT_PID");
        // The RM device is the application-wide current device, not an intent extra; every send
        // from this screen goes through a RemoteSender bound to it.
        device = RmtApplaction.currentDevice;
        udpSender = new RemoteSender(device, this);
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        
        curtainIcon = (ImageView) findViewById(R.id.curtain_icon);
        pairButton = (Button) findViewById(R.id.btn_pair);
        pairButton.setOnClickListener(new CurtainConfigPairClick(this));
        
        // The profile is loaded only if SCRIPT_PATH/<pid>.script exists; for pid "abc" that is
        // SCRIPT_PATH + "/abc.script".
        String profilePath = Settings.SCRIPT_PATH + File.separator + productId + ".script";
        if (FileUtils.fileExists(profilePath)) {
            profileInfo = RmtApplaction.licensedApi.deviceProfile(productId, BLDevProfileInfoResult.class);
            // TEMP_DOOR swaps in the roller-blind image and replaces the pair title set above with
            // the config title.
            if (type == DeviceType.TEMP_DOOR) {
                curtainIcon.setBackgroundResource(R.drawable.rm_roller_blinds_opened);
                setTitle(R.string.config);
            }
            // Only the first suid is read, so the profile must have at least one; a null list
            // means the product has no pair interface, and the non-cancelable dialog hands control
            // to its listener.
            List<BLDevProfileInftsValueInfo> list = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_pair");
            if(list == null){
                AlertDialogs.showMessageRes(this, R.string.curtain_no_pair, new CurtainConfigDeleteListener(this)).setCancelable(false);
            }else{
                List<BLDevProfileInftsValueInfo> curtainTypes = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_type");
                // Each level is checked so a missing curtain_type, an empty list or an empty in
                // list keeps the default image; only a first in value of 1 selects the
                // roller-blind image.
                if(curtainTypes!=null&&!curtainTypes.isEmpty()&&curtainTypes.get(0)!=null){
                    if(curtainTypes.get(0).getIn()!=null&&!curtainTypes.get(0).getIn().isEmpty()){
                        if(curtainTypes.get(0).getIn().get(0)==1){
                            curtainIcon.setBackgroundResource(R.drawable.rm_roller_blinds_opened);
                        }
                    }
                }
            }
        }else{
            AlertDialogs.showMessageRes(this, R.string.rm_curtain_data_lost, new CurtainConfigCloseListener(this)).setCancelable(false);
        }
    }
    
    
    @Override
    public void back() {
        // An unpaired curtain is removed in this order: its curtain data, its sub-device row, then
        // its cached icon at DEVICE_DATA_PATH/<mac>/<icon>.
        if (!paired) {
            try {
                new RmCurtainDataDao(getHelper()).deleteRmCurtainDataBySubIrId(subIrData.getId());
                new SubIRTableDataDao(getHelper()).deleteRmSubDevice(device, subIrData);
                ImageHelper.getInstance(this).removeCache(
                    Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator + subIrData.getIcon());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // RmTempListActivity is started in every case, paired or not, before super.back().
        Intent intent = new Intent();
        intent.setClass(this, RmTempListActivity.class);
        startActivity(intent);
        super.back();
    }
    
    
    /**
     * Runs testTravel off the UI thread behind a progress dialog, then shows a network-error
     * toast, an error-code toast, or a follow-up message dialog.
     */
    final class TravelTestTask extends AsyncTask<Void, Void, SendDataResultInfo> {
        
        private MyProgressDialog progressDialog;
        // The screen of this task; CurtainConfigExitListener leaves it.
        final RmCurtainConfigActivity activity = RmCurtainConfigActivity.this;
        
        @Override
        protected final SendDataResultInfo doInBackground(Void... params) {
            return testTravel();
        }
        
        @Override
        protected final void onPostExecute(SendDataResultInfo resultInfo) {
            super.onPostExecute(resultInfo);
            progressDialog.dismiss();
            // Null when the first devData call failed, or the first send returned null and the
            // second did not succeed.
            if (resultInfo == null) {
                AppHelper.showToastRes(RmCurtainConfigActivity.this, R.string.err_network);
            }
            else {
                if (resultInfo.resultCode != 0) {
                    AppHelper.showToast(RmCurtainConfigActivity.this,
                        ErrorCodeMessages.getErrorMessage(RmCurtainConfigActivity.this, resultInfo.resultCode));
                }
                else {
                    AlertDialogs.showMessageRes(RmCurtainConfigActivity.this, R.string.rm_curtain_pair_test2,
                        new CurtainConfigExitListener(this));
                }
            }
        }
        
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCurtainConfigActivity.this);
            progressDialog.show();
        }
        
        private SendDataResultInfo testTravel() {
            SendDataResultInfo res = null;
            
            String ctrPkg =
                DevControlJson.buildValueControlJson(null, device.getDeviceMac(), subIrData.getId(), "curtain_postion",
                    0, null);
            
            BLDevDataResult hDevDataresult = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, ctrPkg);
            if (hDevDataresult != null && hDevDataresult.getStatus() == 0) {
                
                // The encoded bytes are wrapped in BLRM2Irda, turned into an RM packet by
                // BLRM2IrdaSendBytes and sent straight through networkUnit rather than
                // RemoteSender, which returns the result directly on this background thread.
                BLRM2Irda irda = new BLRM2Irda();
                irda.irda = hDevDataresult.getDataBytes();
                
                // The first result is kept even if its code is non-zero, so it is what the user
                // sees unless the second send succeeds.
                res =
                    RmtApplaction.networkUnit.sendData(device.getDeviceMac(), BLNetworkDataParse
                        .getInstance().BLRM2IrdaSendBytes(irda), 2, 3, 2);
                // Test open position.
                try {
                    // Separates the 0 and 100 commands by 3000 ms; an interrupt only ends the wait
                    // early and the second command is still sent.
                    Thread.sleep(3000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                String ctrPkg2 =
                    DevControlJson.buildValueControlJson(null, device.getDeviceMac(), subIrData.getId(),
                        "curtain_postion", 100, null);
                
                BLDevDataResult hDevDataresult2 = RmtApplaction.licensedApi.devData(profileInfo.getProfile().getDesc().getPid(), null, ctrPkg2);
                if (hDevDataresult2 != null && hDevDataresult2.getStatus() == 0) {
                    BLRM2Irda irda2 = new BLRM2Irda();
                    irda2.irda = hDevDataresult2.getDataBytes();
                    SendDataResultInfo result2 =
                        RmtApplaction.networkUnit.sendData(device.getDeviceMac(), BLNetworkDataParse
                            .getInstance().BLRM2IrdaSendBytes(irda2), 2, 3, 2);
                    // res changes only when the second send returns code 0; e.g. first code 0 and
                    // second code 5 keeps the first result, so the success dialog still appears.
                    if (result2 != null && result2.resultCode == 0) {
                        res = result2;
                    }
                }
            }
            return res;
        }
    }
}
