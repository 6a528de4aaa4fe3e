/*
 * Drives a door-lock screen with unlock and lock buttons: onCreate reads the sub-device from the
 * intent, looks up its stored record, loads the device profile when its script file exists, and
 * hides buttons whose operate values the profile lacks. Each click reaches sendCommand, which
 * encodes the key and value through the licensed API and sends the bytes through a RemoteSender
 * with a callback. updateLockState changes the lock image and which button text is highlighted.
 * sendCommand relies on onCreate having set curtainData, device and subIrTableData.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.econtrol.lib.data.BLDevSuidInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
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

public class RmCustomDoorLockControlActivity extends BaseActivity {

    Button                  openButton      = null;
    Button                  closeButton     = null;

    /**
     * Sub-device from the intent; required, since its id is read below without a null check and is
     * sent in every command.
     */
    SubIRTableData          subIrTableData;
    /**
     * While true, sendCommand drops commands silently; it starts false.
     */
    boolean                 busy;
    
    private RmCurtainDataDao curtainDataDao;
    RmCurtainData           curtainData;
    ManageDevice            device;
    /**
     * Non-null only after curtainData was found and its script file existed, so null also stands
     * for a missing record.
     */
    BLDevProfileInfoResult  profileInfo;
    RemoteSender            udpClient;
    ImageView               doorStateImage;

    // Builds the device data for the given command and sends it to the device.
    void sendCommand( String key, int value ) {
        // Without a loaded profile, or with a failed one, no command can be encoded, so a
        // non-cancelable data-lost dialog is shown instead of sending.
        if( profileInfo == null || profileInfo.getStatus() != 0 ) {
            // This dialog uses the cancel listener, whereas the missing-script dialog in onCreate
            // uses the exit listener.
            AlertDialogs.showMessageRes( this, R.string.rm_curtain_data_lost, new DoorLockCancelListener( this ) ).setCancelable( false );
        } else if( !busy ) {
            String data = DevControlJson.buildValueControlJson( curtainData.getDid(), device.getDeviceMac(), subIrTableData.getId(),
                    key, value, curtainData.getFlag() );
            // A null result or non-zero status means nothing is sent and nothing is shown.
            BLDevDataResult result = RmtApplaction.licensedApi.devData( profileInfo.getProfile().getDesc().getPid(), null, data );
            if( result != null && result.getStatus() == 0 ) {
                // Only the value is passed to the callback, unlike the door screen, which also
                // passes the key.
                udpClient.sendData( result.getDataBytes(), new DoorLockSendCallback( this, value ) );
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.rm_custom_door_lock_layout );

        subIrTableData = (SubIRTableData)getIntent().getSerializableExtra( "INTENT_SUB_RM" );
        device = RmtApplaction.currentDevice;
        udpClient = new RemoteSender( device, this );

        doorStateImage = (ImageView) findViewById( R.id.door_state_iv );
        openButton = (Button) findViewById(R.id.btn_open);
        closeButton = (Button) findViewById(R.id.btn_close);
        
        openButton.setOnClickListener( new DoorLockUnlockClickListener(this) );
        closeButton.setOnClickListener( new DoorLockLockClickListener(this) );
        
        try {
            if( curtainDataDao == null ) {
                curtainDataDao = new RmCurtainDataDao( getHelper() );
            }
            // A SQLException is only logged; curtainData stays null, no profile loads, and later
            // button presses show the data-lost dialog.
            curtainData = curtainDataDao.queryRmCurtainDataByTemId( subIrTableData.getId() );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        if( curtainData != null ) {
            // The profile is loaded only when the .script file for the pid exists under
            // Settings.SCRIPT_PATH.
            if( FileUtils.fileExists( Settings.SCRIPT_PATH + File.separator + curtainData.getCurtainPid() + ".script" ) ) {
                profileInfo = RmtApplaction.licensedApi.deviceProfile( curtainData.getCurtainPid(), BLDevProfileInfoResult.class );
            } else {
                // Missing script: a non-cancelable dialog whose listener exits the screen.
                AlertDialogs.showMessageRes( this, R.string.rm_curtain_data_lost, new DoorLockExitListener( this ) ).setCancelable( false );
            }
        }

        if( profileInfo != null ) {
            // Stored in the shared holder even when the status reports failure.
            DevProfileHolder.devProfileResult = profileInfo;
            if( profileInfo.getStatus() == 0 ) {
                BLDevSuidInfo devSuidInfo = profileInfo.getProfile().getSuids().get( 0 );
                // Only the first suid's operate interface is checked; this local list shadows the
                // profileInfo field.
                List<BLDevProfileInftsValueInfo> profileInfo = devSuidInfo.getIntfValue( "operate" );
                if( profileInfo == null || profileInfo.isEmpty() || profileInfo.get( 0 ) == null || profileInfo.get( 0 ).getIn() == null || profileInfo.get( 0 ).getIn().isEmpty() ) {
                    // No operate input values leaves both buttons visible.
                    return;
                } else {
                    
                    // Hide the buttons for operations the device profile does not support
                    List<Integer> inParams = profileInfo.get( 0 ).getIn();
                    // Entry 1 of range3From1 backs unlock and entry 2 backs lock; a button is
                    // hidden when its value is missing from the list.
                    if( !inParams.contains( ConstantArrays.range3From1[1] ) ) {
                        openButton.setVisibility( View.GONE );
                    }
                    if( !inParams.contains( ConstantArrays.range3From1[2] ) ) {
                        closeButton.setVisibility( View.GONE );
                    }
                }
            }
        }
    }

    /**
     * The unlock value shows the open-lock image and gives the open button the highlight color and
     * the close button the normal color; the lock value does the reverse, and any other value
     * changes nothing.
     */
    void updateLockState( int value ) {
        if( value == ConstantArrays.range3From1[1] ) {
            doorStateImage.setBackgroundResource( R.drawable.rm_custom_door_lock_open );
            openButton.setTextColor( getResources().getColor( R.color.honyar_orange ) );
            closeButton.setTextColor( getResources().getColor( R.color.tc_nomal ) );
        } else if( value == ConstantArrays.range3From1[2] ) {
            doorStateImage.setBackgroundResource( R.drawable.rm_custom_door_lock_close );
            openButton.setTextColor( getResources().getColor( R.color.tc_nomal ) );
            closeButton.setTextColor( getResources().getColor( R.color.honyar_orange ) );
        }
    }

}
