/*
 * Lets the user turn the SP2 auto power-saving mode on or off and set its standby power threshold.
 * On creation it sends a standby-power query, and StandbyPowerQueryCallback handles the reply,
 * which showAutoSaveInfo turns into the edit text and switch state. status holds the switch state,
 * and saveAutoSave reads it to build the set command. queryCurrentPower reads the live power
 * through CurrentPowerCallback, and while loadingStatus is set the back key is ignored.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2AutoSaveInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.Timer;

/**
 * SP2的设置自动节能模式页面.
 */
public class Sp2SetAutoSaveActivity extends TitleActivity {

    EditText           valueEdit;
    TextView           scanHintView;
    Button             enableButton;
    CircleProgress     powerProgress;
    BLNetworkDataParse dataParser;
    DeviceDataSender   sender;
    MyProgressDialog   progressDialog;

    Timer                timer;
    float                power;
    private TextView autoSaveHintView;
    
    /**
     * Mirrors the switch: showAutoSaveInfo sets it from the device and saveAutoSave sends it as 1
     * or 0.
     */
    boolean            status        = false;
    ArrayList<Float>   list          = new ArrayList<Float>();
    boolean            loadingStatus = false;
    int                loadingCount  = 0;

    /**
     * Zeroes the loading counter and returns 0, so a caller can reset it and use the value in one
     * expression.
     */
    static int resetLoadingCount(Sp2SetAutoSaveActivity activity) {
        activity.loadingCount = 0;
        return 0;
    }

    //查询当前功率
    static void queryCurrentPower(Sp2SetAutoSaveActivity activity) {
        byte[] aData = activity.dataParser.BLSP2GetCurrentPowerBytes();
        // The reply is handled by CurrentPowerCallback, not here; the query only sends the
        // request.
        activity.sender.send(RmtApplaction.currentDevice, aData, new CurrentPowerCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp2_set_auto_save_layout);
        setBackVisible();
        setTitle(R.string.auto_power);
        progressDialog = MyProgressDialog.createDialog(this);
        // The dialog cannot be cancelled by the user.
        progressDialog.setCancelable(false);

        dataParser = BLNetworkDataParse.getInstance();
        sender = new DeviceDataSender();
        enableButton = (Button) findViewById(R.id.btn_auto_save_enable);
        valueEdit = (EditText) findViewById(R.id.auto_save_value);
        scanHintView = (TextView) findViewById(R.id.scan_hint_view);
        autoSaveHintView = (TextView) findViewById(R.id.auto_save_hint);
        powerProgress = (CircleProgress) findViewById(R.id.scan_power_view);

        //初始化监听器
        powerProgress.setOnClickListener(new AutoSaveScanClickListener(this));
        enableButton.setOnClickListener(new AutoSaveSwitchClickListener(this));
        setRightButtonOnClick(R.string.save, new AutoSaveClickListener(this));
        
        // SP mini plus devices get a different hint text; every other type keeps the layout's
        // default.
        if(RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_PLUS){
            autoSaveHintView.setText(R.string.plus_auto_save_hint);
        }
        
        //进行一次查询操作
        byte[] aData = dataParser.BLSP2GetStandbyPowerBytes();
        sender.send(RmtApplaction.currentDevice,  aData, new StandbyPowerQueryCallback(this));
    }
    
    @Override
    public void onBackPressed() {
        // While loadingStatus is true the back key does nothing, so the screen cannot be left
        // mid-operation.
        if(!loadingStatus){
            super.onBackPressed();
        }
    }

    //保存自动节能设置
    static void saveAutoSave(Sp2SetAutoSaveActivity activity) {
        int value = 0;
        try {
            // The text is parsed as a float and truncated, so "12.7" is sent as 12. Empty or
            // non-numeric text silently leaves 0.
            value = (int) Float.parseFloat(activity.valueEdit.getText().toString());
        } catch (Exception e) {}
        // A threshold of 0 is rejected only when the mode is on; with the mode off, 0 is sent as
        // is. Values above 3520 are rejected in either case.
        if (activity.status && value == 0) {
            AppHelper.showToastRes(activity, R.string.err_auto_power);
        } else if (value > 3520) {
            AppHelper.showToastRes(activity, R.string.max_auto_power);
        } else {
            byte[] aData = activity.dataParser.BLSP2SetStandbyPowerBytes(value, activity.status ? 1 : 0);
            activity.sender.send(RmtApplaction.currentDevice, aData, new AutoSaveSaveCallback(activity));
        }
    }

    //显示查询到的自动节能设置
    static void showAutoSaveInfo(Sp2SetAutoSaveActivity activity, BLSP2AutoSaveInfo info) {
        // A null info leaves the edit text and switch unchanged.
        if (info != null) {
            activity.valueEdit.setText(String.valueOf(info.standbyPower));
            // Only standbyEnable equal to 1 counts as on; any other value shows the switch off.
            if (info.standbyEnable == 1) {
                activity.status = true;
                activity.enableButton.setBackgroundResource(R.drawable.switch_on);
            } else {
                activity.status = false;
                activity.enableButton.setBackgroundResource(R.drawable.switch_off);
            }
        }
    }
}
