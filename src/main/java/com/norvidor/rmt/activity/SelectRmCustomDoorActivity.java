/*
 * Shows open, close, stop and lock controls for a curtain-type door device, hides those the device
 * profile does not list, and turns a press into control data for timer, group learning or naming
 * screens. onCreate reads the intent extras, loads the curtain record for the sub-remote, and
 * fetches the profile for its pid. It then checks the values allowed by the profile's "operate"
 * interface against entries 1 to 4 of ConstantArrays.range5From1. controlDevice uses curtain,
 * device, subIrTable and profileResult from onCreate to build JSON, and asks licensedApi.devData
 * for the bytes to pass on. saveButtonWithCode stores such bytes as a new button with one code
 * row.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.econtrol.lib.data.BLDevSuidInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

public class SelectRmCustomDoorActivity extends BaseActivity {
    SubIRTableData subIrTable;
    boolean    addTimer; 
    boolean    fromEair; 
    private ImageButton  openButton;
    private ImageButton  closeButton;
    private ImageButton  lockButton;
    private ImageButton     stopButton;
    int     sensorType;
    boolean editButton;
    
    private RmCurtainDataDao        curtainDao;
    /**
     * Loaded in onCreate; it stays null if no record exists or the query fails, and then no
     * profile is requested.
     */
    RmCurtainData                   curtain;
    /**
     * Only set when a curtain record was found; controlDevice reads it to decide whether a press
     * does anything.
     */
    BLDevProfileInfoResult profileResult;
    ManageDevice  device;

    // Builds the control data for the chosen operation and passes it on to naming, timer or group learning
    static void controlDevice( SelectRmCustomDoorActivity activity, String param, int value ){
        // Without a loaded profile, or with a failed one, the press is ignored and no message is shown.
        if( activity.profileResult != null && activity.profileResult.getStatus() == 0 ){
            // The control JSON combines the curtain's did and flag, the device MAC, the sub-remote
            // id, and the operation name and value.
            String data = DevControlJson.buildValueControlJson( activity.curtain.getDid(), activity.device.getDeviceMac(),
                    activity.subIrTable.getId(), param, Integer.valueOf( value ), activity.curtain.getFlag() );
            // The profile's pid selects how the JSON is turned into device data; the second
            // argument is passed as null.
            BLDevDataResult result = RmtApplaction.licensedApi.devData(
                    activity.profileResult.getProfile().getDesc().getPid(), null, data );
            // A null or non-zero-status result is dropped silently, just like a missing profile.
            if( result != null && result.getStatus() == 0 ){
                Intent intent = new Intent();
                // On the plain path, addTimer takes priority over editButton, and naming is the
                // fallback when neither flag is set.
                if( !activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials( activity.sensorType ) ){
                    if( activity.addTimer ){
                        // The timer screen gets the raw bytes here, not a CodeData object.
                        intent.putExtra( "INTENT_CODE_DATA", result.getDataBytes() );
                        intent.putExtra( "INTENT_SUB_RM", activity.subIrTable );
                        intent.putExtra( "INTENT_ADD_TIMER", activity.addTimer );
                        intent.setClass( activity, RmAddTimerTaskActivity.class );
                        activity.startActivity( intent );
                    }else if( activity.editButton ){
                        // For group learning the bytes are wrapped in an unsaved CodeData named
                        // with the cloud_ac string.
                        CodeData codeData = new CodeData();
                        codeData.setIrCode( result.getDataBytes() );
                        codeData.setName( activity.getString( R.string.cloud_ac ) );
                        intent.putExtra( "INTENT_CODE_DATA", codeData );
                        intent.setClass( activity, RmGroupButtonStudyActivity.class );
                        activity.startActivity( intent );
                    }else{
                        // The naming dialog starts empty; DoorButtonSceneListener receives the
                        // device result and the still-empty intent.
                        AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, "",
                                new DoorButtonSceneListener( activity, result, intent ) );
                    }
                }else{
                    // Special sensors and eAir put the raw bytes into the intent before the
                    // dialog, which DoorLearnIrListener then handles.
                    intent.putExtra( "INTENT_CODE_DATA", result.getDataBytes() );
                    AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, "",
                            new DoorLearnIrListener( activity, result, intent ) );
                }
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.rm_custom_door_layout );
        subIrTable = ( SubIRTableData )getIntent().getSerializableExtra( "INTENT_SUB_RM" );
        device = ( ManageDevice )getIntent().getSerializableExtra( "INTENT_DEVICE" );
        addTimer = getIntent().getBooleanExtra( "INTENT_ADD_TIMER", false );
        fromEair = getIntent().getBooleanExtra( "INTENT_FROM_EAIR", false );
        // A missing INTENT_SENSOR extra falls back to DeviceType.A1.
        sensorType = getIntent().getIntExtra( "INTENT_SENSOR", DeviceType.A1 );
        editButton = getIntent().getBooleanExtra( "INTENT_EDIT_BUTTON", false );
        
        openButton  = ( ImageButton )findViewById( R.id.btn_open );
        stopButton = ( ImageButton )findViewById( R.id.btn_stop );
        closeButton = ( ImageButton )findViewById( R.id.btn_close );
        lockButton = ( ImageButton )findViewById( R.id.btn_lock );
        
        // Each click listener gets this activity, so it can reach the same state that
        // controlDevice reads.
        openButton.setOnClickListener( new DoorCurtainPositionClick( this ) );
        stopButton.setOnClickListener( new DoorCurtainStopClick( this ) );
        closeButton.setOnClickListener( new DoorCurtainResetClick( this ) );
        lockButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ){
                // The lock press sends "operate" with range5From1[4], the same value onCreate
                // checks below to decide whether this button is shown.
                controlDevice( SelectRmCustomDoorActivity.this, "operate", ConstantArrays.range5From1[4] );
            }
        } );
        
        // On a database error, curtain stays null: no profile is loaded, all four buttons remain
        // visible, and presses are ignored.
        try {
            if( curtainDao == null ){
                curtainDao = new RmCurtainDataDao( getHelper() );
            }
            curtain = curtainDao.queryRmCurtainDataByTemId( subIrTable.getId() );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        if( curtain != null ){
            // The profile is fetched synchronously by the curtain's pid.
            profileResult = RmtApplaction.licensedApi.deviceProfile(curtain.getCurtainPid(), BLDevProfileInfoResult.class);
        }
        if( profileResult != null ){
            if( profileResult.getStatus() == 0){
                List<BLDevSuidInfo> suiInfos = profileResult.getProfile().getSuids();
                // Only the first suid's "operate" values are read, so a profile with status 0 is
                // assumed to have at least one suid.
                List<BLDevProfileInftsValueInfo>  val = suiInfos.get(0).getIntfValue( "operate" );
                // If the profile lists no "operate" values, every button stays visible.
                if( val != null && !val.isEmpty() && val.get(0) != null && val.get(0).getIn() != null && !val.get(0).getIn().isEmpty() ){
                    List<Integer> items = val.get(0).getIn();
                    // Entry 1 controls the open button, entry 2 close, entry 3 stop and entry 4
                    // lock; a button is hidden when its value is absent.
                    if( !items.contains( ConstantArrays.range5From1[1] ) ){
                        openButton.setVisibility(View.GONE);
                    }
                    if( !items.contains( ConstantArrays.range5From1[2] ) ){
                        closeButton.setVisibility(View.GONE);
                    }
                    if( !items.contains( ConstantArrays.range5From1[3] ) ){
                        stopButton.setVisibility(View.GONE);
                    }
                    if( !items.contains( ConstantArrays.range5From1[4] ) ){
                        lockButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    /**
     * Stores the given bytes as a new button for this sub-remote and returns it, or returns null
     * after any SQLException.
     */
    final ButtonData saveButtonWithCode( byte[] code ) {
        ButtonData buttonData = null;
        try {
            ButtonDataDao buttonDao = new ButtonDataDao( getHelper() );
            
                buttonData = new ButtonData();
                List<ButtonData> datas = buttonDao.queryForAll();
                if( datas != null && !datas.isEmpty() ){
                    // The new id is the id of the last row returned by queryForAll plus one; for
                    // example, a last id of 7 gives 8, and an empty table gives 1.
                    buttonData.setId( datas.get( datas.size() - 1 ).getId() + 1L );
                }else{
                    buttonData.setId( 1L );
                }
                buttonData.setSubIRId( subIrTable.getId() );
                // The button row is written before the code row, so an exception while saving the
                // code still leaves the button stored although the method returns null.
                buttonDao.createOrUpdate( buttonData );
            
            
            CodeDataDao codeDao = new CodeDataDao( getHelper() );
            CodeData codeData = new CodeData();
            // The code row points to the new button's id and carries the raw bytes.
            codeData.setButtonId( buttonData.getId() );
            codeData.setIrCode( code );
            codeDao.createOrUpdate( codeData );
        } catch ( SQLException e ) {
            e.printStackTrace();
            buttonData = null;
        }
        
        return buttonData;
    }
}
