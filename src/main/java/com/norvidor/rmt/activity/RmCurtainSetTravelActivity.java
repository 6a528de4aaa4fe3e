/*
 * Sets a curtain's travel positions through its RM device. onCreate reads the type (default 2) and
 * sub-device from the intent, loads the stored curtain data and its profile, shows the small-step
 * buttons only for values the curtain_small_position interface allows, and picks hint and
 * next-button texts for type 2, 3 or 1. Every button's listener is given the activity, and
 * sendControl encodes a key and value with licensedApi.devData and sends the bytes through
 * RemoteSender.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;

import java.sql.SQLException;
import java.util.List;

public class RmCurtainSetTravelActivity extends TitleActivity {
    
    RemoteSender udpSender;
    
    private Button upQuickButton;
    private Button upButton;
    private Button downQuickButton;
    private Button downButton;
    private Button stopButton;
    private Button nextButton;
    private TextView hintView;
    BLDevProfileInfoResult profileInfo;
    
    int type;
    
    SubIRTableData subIrData;
    
    RmCurtainData curtainData;
    
    private RmCurtainDataDao curtainDataDao;
    
    ManageDevice device;
    
    boolean busy;
    
    // Builds the control data for the given interface and value and sends it through the RM device.
    static void sendControl(RmCurtainSetTravelActivity activity, String key, int value) {
        // Needs curtainData and profileInfo from onCreate; busy blocks any send.
        if (!activity.busy) {
            String ctrPkg =
                DevControlJson.buildValueControlJson(activity.curtainData.getDid(), activity.device.getDeviceMac(),
                    activity.subIrData.getId(), key, value, activity.curtainData.getFlag());
            BLDevDataResult hDevDataresult = RmtApplaction.licensedApi.devData(activity.profileInfo.getProfile().getDesc().getPid(), null, ctrPkg);
            if (hDevDataresult != null && hDevDataresult.getStatus() == 0) {
                // Unlike the control screen, the callback gets only the activity, not the key or
                // value.
                activity.udpSender.sendData(hDevDataresult.getDataBytes(), new CurtainTravelSendCallback(activity));
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_curtain_travel_set_layout);
        setBackVisible();
        setTitle(R.string.rm_curtain_setting_title);
        
        type = getIntent().getIntExtra("INTENT_TYPE", 2);
        subIrData = (SubIRTableData)getIntent().getSerializableExtra("INTENT_SUB_RM");
        device = RmtApplaction.currentDevice;
        udpSender = new RemoteSender(device, this);
        
        upQuickButton = (Button) findViewById(R.id.btn_up_quick);
        upButton = (Button) findViewById(R.id.btn_up);
        downQuickButton = (Button) findViewById(R.id.btn_down_quick);
        downButton = (Button) findViewById(R.id.btn_down);
        stopButton = (Button) findViewById(R.id.btn_stop);
        nextButton = (Button) findViewById(R.id.btn_next);
        hintView = (TextView) findViewById(R.id.hint_view);
        
        // Quick up, quick down, next and stop always stay visible; only the two small-step buttons
        // depend on the profile.
        upQuickButton.setOnClickListener(new CurtainTravelSetMaxClick(this));
        upButton.setOnClickListener(new CurtainTravelSetSmallPosition1Click(this));
        downQuickButton.setOnClickListener(new CurtainTravelSetZeroClick(this));
        downButton.setOnClickListener(new CurtainTravelSetSmallPosition2Click(this));
        stopButton.setOnClickListener(new CurtainTravelStopClick(this));
        nextButton.setOnClickListener(new CurtainTravelSetCurrentClick(this));
        
        
        try {
            if (curtainDataDao == null) {
                curtainDataDao = new RmCurtainDataDao(getHelper());
            }
            // A SQL error leaves curtainData null, so profileInfo stays null too.
            curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrData.getId());
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        if (curtainData != null) {
            // No script-file check is made here before loading the profile.
            profileInfo = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
        }

        // Visibility is read from the static DevProfileHolder profile, which the control screen
        // writes, not from profileInfo above; a profile must already be there.
        List<BLDevProfileInftsValueInfo> smallPositionValues =
            DevProfileHolder.devProfileResult.getProfile().getSuids().get(0).getIntfValue("curtain_small_position");
        if (smallPositionValues != null && !smallPositionValues.isEmpty()) {
            // GONE removes the buttons from the layout. Value 1 keeps the up button and 2 the down
            // button; e.g. [1] hides only the down button, and a null or empty in list hides both.
            if (smallPositionValues.get(0).getIn() == null || smallPositionValues.get(0).getIn().isEmpty()) {
                upButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
            }
            else {
                List<Integer> range = smallPositionValues.get(0).getIn();
                if (!range.contains(1)) {
                    upButton.setVisibility(View.GONE);
                }
                if (!range.contains(2)) {
                    downButton.setVisibility(View.GONE);
                }
            }
        }
        else {
            // No curtain_small_position interface hides both small-step buttons.
            upButton.setVisibility(View.GONE);
            downButton.setVisibility(View.GONE);
        }
        
        // Any type other than 1, 2 or 3 keeps the layout's hint and button texts.
        if (type == 2) {
            hintView.setText(R.string.rm_set_up_position2);
            nextButton.setText(R.string.rm_set_up_position3);
        }
        else if (type == 3) {
            hintView.setText(R.string.rm_set_down_position2);
            nextButton.setText(R.string.rm_set_down_position3);
        }
        else if (type == 1) {
            hintView.setText(R.string.rm_set_favorite_position2);
            nextButton.setText(R.string.rm_set_favorite_position3);
        }
    }
    
    
}
