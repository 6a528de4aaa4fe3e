/*
 * Controls a paired curtain through its RM device. onCreate finds the stored curtain data by the
 * sub-device id, loads the profile of its curtain pid when the script file exists, copies that
 * profile into DevProfileHolder, and hides each button whose interface the profile lacks.
 * sendControl is the send path: it encodes a key and value with licensedApi.devData and sends the
 * bytes through RemoteSender with a callback given that key and value. refreshControlState marks
 * the matching button in the selected color and swaps the curtain image, using rollerBlinds to
 * pick roller-blind or curtain drawables.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class RmCurtainControlActivity extends BaseActivity {
    
    RemoteSender udpSender;
    
    Button closeButton;
    Button stopButton;
    Button openButton;
    Button favoriteButton;
    Button lockButton;
    private Button settingButton;
    private TextView posPercentText;
    private SeekBar posSeekBar;
    private RelativeLayout seekBarLayout;
    ImageView curtainStateIcon;
    
    BLDevProfileInfoResult profileInfo;
    
    SubIRTableData subIrData;
    
    /**
     * Stored row for this sub-device; its did, flag and curtain pid feed every command.
     */
    RmCurtainData curtainData;
    
    private RmCurtainDataDao curtainDataDao;
    
    ManageDevice device;
    
    /**
     * sendControl sends nothing while this is true.
     */
    boolean busy;
    
    /**
     * Read once in onCreate; the last command's button gets selectedColor, every other button
     * normalColor.
     */
    int selectedColor;
    int normalColor;
    /**
     * Set to 1 when the profile's first curtain_type in value is 1; refreshControlState then uses
     * roller-blind images.
     */
    int rollerBlinds = 0;
    
    // Builds the control data for the given interface and value and sends it through the RM device.
    static void sendControl(RmCurtainControlActivity activity, String key, int value) {
        // profileInfo is null if the curtain data or its script file was missing or the profile
        // lookup returned null; each press then shows a new non-cancelable dialog.
        if (activity.profileInfo == null) {
            AlertDialogs.showMessageRes(activity, R.string.rm_curtain_data_lost,
                new CurtainControlDismissListener3(activity)).setCancelable(false);
        }
        else if (!activity.busy) {
            // Unlike pairing, the stored did and flag are sent; onCreate sets profileInfo only
            // after curtainData was found, so curtainData is non-null here.
            String ctrPkg =
                DevControlJson.buildValueControlJson(activity.curtainData.getDid(), activity.device.getDeviceMac(),
                    activity.subIrData.getId(), key, value, activity.curtainData.getFlag());
            BLDevDataResult hDevDataresult = RmtApplaction.licensedApi.devData(activity.profileInfo.getProfile().getDesc().getPid(), null, ctrPkg);
            if (hDevDataresult != null && hDevDataresult.getStatus() == 0) {
                // The callback is given the key and value of this command along with the activity.
                activity.udpSender.sendData(hDevDataresult.getDataBytes(), new CurtainControlSendCallback(activity, key, value));
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_curtain_layout);
        
        subIrData = (SubIRTableData)getIntent().getSerializableExtra("INTENT_SUB_RM");
        // The RM device is the application-wide current device; the RemoteSender for every command
        // is bound to it.
        device = RmtApplaction.currentDevice;
        udpSender = new RemoteSender(device, this);
        selectedColor = getResources().getColor(R.color.honyar_orange);
        normalColor = getResources().getColor(R.color.eair_text_black);
        
        curtainStateIcon = (ImageView) findViewById(R.id.curtain_state_iv);
        
        posPercentText = (TextView) findViewById(R.id.pos_percent_tv);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seek_bar_layout);
        posSeekBar = (SeekBar) findViewById(R.id.pos_seekbar);
        
        closeButton = (Button) findViewById(R.id.btn_close);
        stopButton = (Button) findViewById(R.id.btn_stop);
        openButton = (Button) findViewById(R.id.btn_open);
        favoriteButton = (Button) findViewById(R.id.btn_favorite);
        lockButton = (Button) findViewById(R.id.btn_lock);
        settingButton = (Button) findViewById(R.id.btn_setting);
        
        closeButton.setOnClickListener(new CurtainClosePositionClick(this));
        stopButton.setOnClickListener(new CurtainStopClick(this));
        openButton.setOnClickListener(new CurtainFullPositionClick(this));
        favoriteButton.setOnClickListener(new CurtainBestPositionClick(this));
        lockButton.setOnClickListener(new CurtainLockClick(this));
        settingButton.setOnClickListener(new CurtainOpenAdvancedSetClick(this));
        
        
        try {
            // The dao is created once and kept for the activity.
            if (curtainDataDao == null) {
                curtainDataDao = new RmCurtainDataDao(getHelper());
            }
            // A SQL error leaves curtainData null and ends in the same data-lost dialog as a
            // missing row.
            curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrData.getId());
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        if (curtainData == null) {
            // Without curtain data the profile is never loaded, so every button keeps its layout
            // visibility behind the dialog.
            AlertDialogs.showMessageRes(RmCurtainControlActivity.this, R.string.rm_curtain_data_lost,
                new CurtainControlDismissListener1(this)).setCancelable(false);
        }
        else {
            // The profile is named by the curtain pid stored with the row; e.g. pid "abc" needs
            // SCRIPT_PATH + "/abc.script".
            String profilePath = Settings.SCRIPT_PATH + File.separator + curtainData.getCurtainPid() + ".script";
            if (FileUtils.fileExists(profilePath)) {
                profileInfo = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
            }
            else {
                // profileInfo stays null here, so later presses reach the dialog in sendControl.
                AlertDialogs.showMessageRes(RmCurtainControlActivity.this, R.string.rm_curtain_data_lost,
                    new CurtainControlDismissListener2(this)).setCancelable(false);
            }
        }
        if (profileInfo != null) {
            // Published statically so RmCurtainSetTravelActivity reads this same profile; when no
            // profile loaded, the holder keeps what it held before.
            DevProfileHolder.devProfileResult = profileInfo;
            // Buttons are adjusted only for status 0; any other status leaves them as the layout
            // defines.
            if (profileInfo.getStatus() == 0) {
                List<BLDevProfileInftsValueInfo> curtainTypes = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_type");
                if (curtainTypes != null && !curtainTypes.isEmpty() && curtainTypes.get(0) != null) {
                    if (curtainTypes.get(0).getIn() != null && !curtainTypes.get(0).getIn().isEmpty()) {
                        if (curtainTypes.get(0).getIn().get(0) == 1) {
                            rollerBlinds = 1;
                            curtainStateIcon.setBackgroundResource(R.drawable.rm_roller_blinds_opened);
                        }
                    }
                }
                
                
                // Optional interfaces are tested only for a null list: an absent interface hides
                // its button, an empty one keeps it. INVISIBLE keeps the button's space in the
                // layout.
                List<BLDevProfileInftsValueInfo> bestPositionValues = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_best_postion");
                if(bestPositionValues==null){
                    favoriteButton.setVisibility(View.INVISIBLE);
                }
                List<BLDevProfileInftsValueInfo> lockValues = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_lock");
                if(lockValues==null){
                    lockButton.setVisibility(View.INVISIBLE);
                }
                List<BLDevProfileInftsValueInfo> stopValues = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_stop");
                if(stopValues==null){
                    stopButton.setVisibility(View.INVISIBLE);
                }
                // The key is matched character for character, and refreshControlState compares
                // against the same string.
                List<BLDevProfileInftsValueInfo> setPositionValues = profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_set _position");
                if(setPositionValues==null){
                    settingButton.setVisibility(View.INVISIBLE);
                }
                
                List<BLDevProfileInftsValueInfo> positionValues =
                    profileInfo.getProfile().getSuids().get(0).getIntfValue("curtain_postion");
                if (positionValues != null && !positionValues.isEmpty()) {
                    // A missing or empty list means position cannot be set, so every position
                    // control is hidden.
                    if (positionValues.get(0).getIn() == null || positionValues.get(0).getIn().isEmpty()) {
                        
                        openButton.setVisibility(View.INVISIBLE);
                        closeButton.setVisibility(View.INVISIBLE);
                        seekBarLayout.setVisibility(View.INVISIBLE);
                        posPercentText.setVisibility(View.INVISIBLE);
                    }else{
                        // range lists the allowed positions: close needs 0, open needs 100, and
                        // more than two values makes the slider and percent visible; e.g. [0, 100]
                        // shows both buttons and leaves the slider as laid out, while [0, 50, 100]
                        // shows it too.
                        List<Integer> range = positionValues.get(0).getIn();
                        if(!range.contains(0)){
                            closeButton.setVisibility(View.INVISIBLE);
                        }
                        if(!range.contains(100)){
                            openButton.setVisibility(View.INVISIBLE);
                        }
                        if(range.size()>2){
                            seekBarLayout.setVisibility(View.VISIBLE);
                            posPercentText.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    
                    
                    // With no curtain_postion interface the same four controls are hidden as for
                    // an empty value list.
                    openButton.setVisibility(View.INVISIBLE);
                    closeButton.setVisibility(View.INVISIBLE);
                    seekBarLayout.setVisibility(View.INVISIBLE);
                    posPercentText.setVisibility(View.INVISIBLE);
                }
                
            }
            
        }
    }
    
    // Highlights the button of the last sent command and updates the curtain image.
    static void refreshControlState(RmCurtainControlActivity activity, String key, int value) {
        // Only values 0 and 100 of curtain_postion change anything, so a slider value such as 40
        // leaves colors and image as they were; other keys, such as curtain_best_postion, are not
        // handled.
        if (key.equals("curtain_postion")) {
            if (value == 0) {
                activity.closeButton.setTextColor(activity.selectedColor);
                activity.stopButton.setTextColor(activity.normalColor);
                activity.openButton.setTextColor(activity.normalColor);
                activity.favoriteButton.setTextColor(activity.normalColor);
                activity.lockButton.setTextColor(activity.normalColor);
                if (activity.rollerBlinds == 1) {
                    activity.curtainStateIcon.setBackgroundResource(R.drawable.rm_roller_blinds_closeed);
                }
                else {
                    activity.curtainStateIcon.setBackgroundResource(R.drawable.rm_curtain_closeed);
                }
            }
            else if (value == 100) {
                activity.openButton.setTextColor(activity.selectedColor);
                activity.closeButton.setTextColor(activity.normalColor);
                activity.stopButton.setTextColor(activity.normalColor);
                activity.favoriteButton.setTextColor(activity.normalColor);
                activity.lockButton.setTextColor(activity.normalColor);
                if (activity.rollerBlinds == 1) {
                    activity.curtainStateIcon.setBackgroundResource(R.drawable.rm_roller_blinds_opened);
                }
                else {
                    activity.curtainStateIcon.setBackgroundResource(R.drawable.rm_curtain_opened);
                }
            }
        }
        else if (key.equals("curtain_stop")) {
            // Stop only recolors; the curtain image keeps its last state.
            activity.stopButton.setTextColor(activity.selectedColor);
            activity.closeButton.setTextColor(activity.normalColor);
            activity.openButton.setTextColor(activity.normalColor);
            activity.favoriteButton.setTextColor(activity.normalColor);
            activity.lockButton.setTextColor(activity.normalColor);
        }
        else if (key.equals("curtain_set _position")) {
            // Value 1 highlights the favorite button; any other value returns every button to
            // normalColor.
            if (value == 1) {
                activity.favoriteButton.setTextColor(activity.selectedColor);
                activity.stopButton.setTextColor(activity.normalColor);
                activity.closeButton.setTextColor(activity.normalColor);
                activity.openButton.setTextColor(activity.normalColor);
                activity.lockButton.setTextColor(activity.normalColor);
            }
            else {
                activity.favoriteButton.setTextColor(activity.normalColor);
                activity.stopButton.setTextColor(activity.normalColor);
                activity.closeButton.setTextColor(activity.normalColor);
                activity.openButton.setTextColor(activity.normalColor);
                activity.lockButton.setTextColor(activity.normalColor);
            }
        }
        else if (key.equals("curtain_lock")) {
            activity.lockButton.setTextColor(activity.selectedColor);
            activity.favoriteButton.setTextColor(activity.normalColor);
            activity.stopButton.setTextColor(activity.normalColor);
            activity.closeButton.setTextColor(activity.normalColor);
            activity.openButton.setTextColor(activity.normalColor);
        }
    }
    
}
