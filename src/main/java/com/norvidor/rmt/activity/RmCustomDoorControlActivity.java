/*
 * Drives a door device screen: onCreate reads the sub-device from the intent, looks up its stored
 * record, loads the device profile when its script file exists, and hides the buttons whose
 * operate values the profile lacks. Each click reaches sendCommand, which encodes a key and value
 * through the licensed API and hands the bytes to a RemoteSender with a callback. updateDoorState
 * swaps the door image from a reported key and value. onCreate must run first, because sendCommand
 * reads curtainData, device and subIrTableData without null checks; a non-null profileInfo implies
 * curtainData was found.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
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

public class RmCustomDoorControlActivity extends BaseActivity {

    private ImageButton     openButton      = null;
    private ImageButton     closeButton     = null;
    private ImageButton     stopButton      = null;
    private ImageButton     lockButton      = null;

    /**
     * Sub-device from the intent; its id keys the database lookup and is placed in every command.
     */
    SubIRTableData          subIrTableData;
    /**
     * While true, sendCommand drops commands without any message; it starts false.
     */
    boolean                 busy;
    
    private RmCurtainDataDao curtainDataDao;
    /**
     * Null when no row matches or the query throws; supplies the did, flag and pid used for
     * commands and the profile.
     */
    RmCurtainData           curtainData;
    ManageDevice            device;
    /**
     * Assigned only when curtainData exists and its script file is present, so null here also
     * covers a missing record.
     */
    BLDevProfileInfoResult  profileInfo;
    RemoteSender            udpClient;
    ImageView               doorStateImage;

    // Builds the device data for the given command and sends it to the device.
    void sendCommand( String key, int value ) {
        // Without a loaded profile, or with a failed one, no command can be encoded, so a
        // non-cancelable data-lost dialog is shown instead of sending.
        if( profileInfo == null || profileInfo.getStatus() != 0 ) {
            AlertDialogs.showMessageRes( mActivity, R.string.rm_curtain_data_lost, new DoorControlCancelListener( this ) ).setCancelable( false );
        } else if( !busy ) {
            // The device id, device MAC, sub-device id, command key, value and stored flag are
            // packed into one JSON string.
            String data = DevControlJson.buildValueControlJson( curtainData.getDid(), device.getDeviceMac(), subIrTableData.getId(),
                    key, value, curtainData.getFlag() );
            // Encodes the JSON against the profile's pid; a null result or non-zero status ends
            // the call with nothing sent and nothing shown.
            BLDevDataResult result = RmtApplaction.licensedApi.devData( profileInfo.getProfile().getDesc().getPid(), null, data );
            if( result != null && result.getStatus() == 0 ) {
                // The callback receives both key and value so the reply can be matched to this
                // command.
                udpClient.sendData( result.getDataBytes(), new DoorControlSendCallback( this, key, value ) );
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.rm_custom_door_layout );

        // The extra is required: its id is read below without a null check.
        subIrTableData = (SubIRTableData)getIntent().getSerializableExtra( "INTENT_SUB_RM" );
        device = RmtApplaction.currentDevice;
        udpClient = new RemoteSender( device, this );

        doorStateImage = (ImageView) findViewById( R.id.door_state_iv );
        openButton = (ImageButton) findViewById(R.id.btn_open);
        stopButton = (ImageButton) findViewById(R.id.btn_stop);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        lockButton = (ImageButton) findViewById(R.id.btn_lock);
        
        openButton.setOnClickListener( new CurtainOpenClickListener(this) );
        stopButton.setOnClickListener( new CurtainStopClickListener(this) );
        closeButton.setOnClickListener( new CurtainCloseClickListener(this) );
        lockButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Sends the same operate value whose presence in the profile keeps this button
                // visible.
                sendCommand( "operate", ConstantArrays.range5From1[4] );
            }
        } );
        
        try {
            if( curtainDataDao == null ) {
                curtainDataDao = new RmCurtainDataDao( getHelper() );
            }
            // A SQLException is only logged, leaving curtainData null, so no profile is loaded and
            // any later button press shows the data-lost dialog.
            curtainData = curtainDataDao.queryRmCurtainDataByTemId( subIrTableData.getId() );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        if( curtainData != null ) {
            // The profile is loaded only when the .script file named after the pid exists under
            // Settings.SCRIPT_PATH; otherwise the screen cannot work and the dialog exits it.
            if( FileUtils.fileExists( Settings.SCRIPT_PATH + File.separator + curtainData.getCurtainPid() + ".script" ) ) {
                profileInfo = RmtApplaction.licensedApi.deviceProfile( curtainData.getCurtainPid(), BLDevProfileInfoResult.class );
            } else {
                AlertDialogs.showMessageRes( this, R.string.rm_curtain_data_lost, new DoorControlExitListener( this ) ).setCancelable( false );
            }
        }

        if( profileInfo != null ) {
            // Published to the shared holder even when its status reports failure.
            DevProfileHolder.devProfileResult = profileInfo;
            if( profileInfo.getStatus() == 0 ) {
                // Only the first suid's operate interface decides which buttons appear; the local
                // list declared next shadows the profileInfo field inside this block.
                BLDevSuidInfo devSuidInfo = profileInfo.getProfile().getSuids().get( 0 );
                List<BLDevProfileInftsValueInfo> profileInfo = devSuidInfo.getIntfValue( "operate" );
                if( profileInfo == null || profileInfo.isEmpty() || profileInfo.get( 0 ) == null || profileInfo.get( 0 ).getIn() == null || profileInfo.get( 0 ).getIn().isEmpty() ) {
                    // With no operate input values listed, all four buttons stay visible.
                    return;
                } else {
                    
                    // Hide the buttons for operations the device profile does not support
                    List<Integer> inParams = profileInfo.get( 0 ).getIn();
                    // Entries 1 to 4 of range5From1 map to open, close, stop and lock; each button
                    // is hidden when its entry is absent from the list.
                    if( !inParams.contains( ConstantArrays.range5From1[1] ) ) {
                        openButton.setVisibility( View.GONE );
                    }
                    if( !inParams.contains( ConstantArrays.range5From1[2] ) ) {
                        closeButton.setVisibility( View.GONE );
                    }
                    if( !inParams.contains( ConstantArrays.range5From1[3] ) ) {
                        stopButton.setVisibility( View.GONE );
                    }
                    if( !inParams.contains( ConstantArrays.range5From1[4] ) ) {
                        lockButton.setVisibility( View.GONE );
                    }
                }
            }
        }
    }

    /**
     * A curtain_postion of 0 shows the closed door and 100 the rm_custom_door_open_2 image, while
     * other positions leave the image unchanged; curtain_stop shows rm_custom_door_open whatever
     * the value, and any other key does nothing.
     */
    void updateDoorState( String key, int value ) {
        if( key.equals( "curtain_postion" ) ) {
            if( value == 0 ) {
                doorStateImage.setBackgroundResource( R.drawable.rm_custom_door_close );
            } else if( value == 100 ) {
                doorStateImage.setBackgroundResource( R.drawable.rm_custom_door_open_2 );
            }
        } else if( key.equals( "curtain_stop" ) ) {
            doorStateImage.setBackgroundResource( R.drawable.rm_custom_door_open );
        }
    }
    
}
