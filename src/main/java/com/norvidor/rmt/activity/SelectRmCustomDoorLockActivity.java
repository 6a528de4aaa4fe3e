/*
 * Shows open and close controls for a door lock linked to a sub-remote and turns a press into
 * control data for timer, group learning or naming screens. onCreate reads the intent extras and
 * loads the curtain record. It requests the device profile only when that pid's script file
 * exists, then stores the profile in DevProfileHolder. It hides any control whose range3From1
 * value the profile's "operate" interface does not list. controlDevice either warns that the data
 * is lost or builds JSON, gets device bytes from licensedApi.devData, and routes them by the mode
 * flags. saveButtonWithCode stores such bytes as a new button with one code row.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class SelectRmCustomDoorLockActivity extends BaseActivity {
    SubIRTableData subIrTable;
    boolean    addTimer; 
    boolean    fromEair; 
    private Button     openButton;
    private Button     closeButton;
    int     sensorType;
    boolean editButton;
    
    private RmCurtainDataDao        curtainDao;
    /**
     * Stays null when no record exists or the query fails; controlDevice then ends in its
     * data-lost branch, because the profile is never loaded.
     */
    RmCurtainData                   curtain;
    /**
     * Stays null when the curtain or its script file is missing, which makes every press show the
     * data-lost message.
     */
    BLDevProfileInfoResult profileResult;
    ManageDevice  device;

    // Builds the control data for the chosen operation and passes it on to naming, timer or group learning
    static void controlDevice( SelectRmCustomDoorLockActivity activity, String param, int value ){
        // A missing or failed profile shows a non-cancelable data-lost message instead of sending anything.
        if( activity.profileResult == null || activity.profileResult.getStatus() != 0 ){
            // The curtain is not dereferenced on this branch, so the case of no curtain record
            // ends here safely.
            AlertDialogs.showMessageRes( activity, R.string.rm_curtain_data_lost,
                    new DoorLockDialogCancel( activity ) ).setCancelable( false );
        }else{
            // The control JSON combines the curtain's did and flag, the device MAC, the sub-remote
            // id, and the operation name and value.
            String data = DevControlJson.buildValueControlJson( activity.curtain.getDid(), activity.device.getDeviceMac(),
                    activity.subIrTable.getId(), param, Integer.valueOf( value ), activity.curtain.getFlag() );
            BLDevDataResult result = RmtApplaction.licensedApi.devData(
                    activity.profileResult.getProfile().getDesc().getPid(), null, data );
            // A null or non-zero-status result from devData is dropped without any message.
            if( result != null && result.getStatus() == 0 ){
                Intent intent = new Intent();
                if( !activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials( activity.sensorType ) ){
                    // On the plain path, addTimer takes priority over editButton, and naming is
                    // the fallback when neither flag is set.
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
                        // The naming dialog starts empty; DoorLockButtonSceneListener receives the
                        // device result and the still-empty intent.
                        AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, "",
                                new DoorLockButtonSceneListener( activity, result, intent ) );
                    }
                }else{
                    // Special sensors and eAir put the raw bytes into the intent before the
                    // dialog, which DoorLockLearnIrListener handles.
                    intent.putExtra( "INTENT_CODE_DATA", result.getDataBytes() );
                    AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, "",
                            new DoorLockLearnIrListener( activity, result, intent ) );
                }
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.rm_custom_door_lock_layout );
        subIrTable = ( SubIRTableData )getIntent().getSerializableExtra( "INTENT_SUB_RM" );
        device = ( ManageDevice )getIntent().getSerializableExtra( "INTENT_DEVICE" );
        addTimer = getIntent().getBooleanExtra( "INTENT_ADD_TIMER", false );
        fromEair = getIntent().getBooleanExtra( "INTENT_FROM_EAIR", false );
        // A missing INTENT_SENSOR extra falls back to DeviceType.A1.
        sensorType = getIntent().getIntExtra( "INTENT_SENSOR", DeviceType.A1 );
        editButton = getIntent().getBooleanExtra( "INTENT_EDIT_BUTTON", false );
        
        openButton  = ( Button )findViewById( R.id.btn_open );
        closeButton = ( Button )findViewById( R.id.btn_close );
        
        // Both listeners get this activity, so they can reach the same state that controlDevice
        // reads.
        openButton.setOnClickListener( new DoorLockOperateFirstClick( this ) );
        closeButton.setOnClickListener( new DoorLockOperateSecondClick( this ) );
        
        // On a database error, curtain stays null, so no script check or profile load happens and
        // both buttons remain visible.
        try {
            if( curtainDao == null ){
                curtainDao = new RmCurtainDataDao( getHelper() );
            }
            curtain = curtainDao.queryRmCurtainDataByTemId( subIrTable.getId() );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        if( curtain != null ){
            // The profile is requested only if SCRIPT_PATH holds a file named after the pid with a
            // .script suffix; otherwise a non-cancelable data-lost message is shown and
            // profileResult stays null.
            if( !FileUtils.fileExists( Settings.SCRIPT_PATH + File.separator + curtain.getCurtainPid() + ".script" ) ){
                AlertDialogs.showMessageRes( this , R.string.rm_curtain_data_lost,
                        new DoorLockDialogDismiss( this ) ).setCancelable( false );
            }else{
                profileResult = RmtApplaction.licensedApi.deviceProfile(curtain.getCurtainPid(), BLDevProfileInfoResult.class);
            }
        }
        if( profileResult != null ){
            // The profile is published to the static holder even when its status is non-zero,
            // replacing whatever an earlier screen stored there.
            DevProfileHolder.devProfileResult = profileResult;
            if( profileResult.getStatus() == 0){
                List<BLDevSuidInfo> suiInfos = profileResult.getProfile().getSuids();
                // Only the first suid's "operate" values are read, so a profile with status 0 is
                // assumed to have at least one suid.
                List<BLDevProfileInftsValueInfo>  val = suiInfos.get(0).getIntfValue( "operate" );
                // If the profile lists no "operate" values, both buttons stay visible.
                if( val != null && !val.isEmpty() && val.get(0) != null && val.get(0).getIn() != null && !val.get(0).getIn().isEmpty() ){
                    List<Integer> items = val.get(0).getIn();
                    // range3From1[1] controls the open button and range3From1[2] the close button;
                    // a button is hidden when its value is absent.
                    if( !items.contains( ConstantArrays.range3From1[1] ) ){
                        openButton.setVisibility(View.GONE);
                    }
                    if( !items.contains( ConstantArrays.range3From1[2] ) ){
                        closeButton.setVisibility(View.GONE);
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
                    // example, a last id of 12 gives 13, and an empty table gives 1.
                    buttonData.setId( datas.get( datas.size() - 1 ).getId() + 1L );
                }else{
                    buttonData.setId( 1L );
                }
                buttonData.setSubIRId( subIrTable.getId() );
                // The button row is written before the code row, so a failure while saving the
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
