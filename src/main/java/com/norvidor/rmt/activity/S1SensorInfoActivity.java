/*
 * Shows and edits one S1 sensor. onCreate reads the sensor record from the intent, binds views and
 * click handlers, asks the device for the sensor's delay info, and then refreshView fills the
 * name, title and switches. The record, parser, sender and device live in activity state, and the
 * package-level static helpers give the separate click and callback classes access to it for
 * protect, value and delete commands. A delete first runs DeleteSensorTask, which reads the
 * device's IFTTT task list, asks the cloud for each task's sensors, and refuses when one of them
 * is this sensor. back and onActivityResult pass the possibly changed record between this screen
 * and the screens it opens.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1GetIftttInfoParam;
import com.norvidor.rmt.net.data.S1GetIftttInfoResult;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;
import com.norvidor.rmt.net.data.WinxinGetDeviceidAndQrticketResult;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class S1SensorInfoActivity extends TitleActivity {
    
    private RelativeLayout    nameLayout;
    private TextView          nameView;
    private LinearLayout      warningLayout;
    private ImageView         outHomeWarning;
    private ImageView         atHomeWarning;
    private RelativeLayout    stateChangeDelayLayout;
    TextView                  stateChangeDelayView;
    private RelativeLayout    moreInfoLayout;
    private RelativeLayout    deviceInfoLayout;
    private RelativeLayout	createQrLayout;
    private RelativeLayout	queryQrcodeLayout;
    
    private Button            deleteButton;
    /**
     * The sensor being shown; onActivityResult replaces it for request codes 1 and 2, and back
     * returns it to the caller.
     */
    S1SensorInfo              sensorInfo;
    /**
     * Both parsers come from BLNetworkDataParse.getInstance() in onCreate; the task uses
     * iftttParser for the task list and sensorParser for the delete command.
     */
    BLNetworkDataParse        sensorParser;
    DeviceDataSender          sender;
    /**
     * Snapshot of RmtApplaction.currentDevice taken in onCreate; setSensorProtect sends to it,
     * while the other helpers read the global again at send time.
     */
    ManageDevice              device;
    private BLNetworkDataParse iftttParser;
    /**
     * Labels for the state-change delay choices, loaded once in onCreate from a string array
     * resource.
     */
    String[] delayStates;
	WinxinGetDeviceidAndQrticketResult qrTicketResult;
    // Set when the sensor is still referenced by a cloud IFTTT task
    private boolean deleteFailed = false;

    /**
     * Builds the protect command for the sensor at index, narrowed to int, and sends it to the
     * stored device; the reply goes to an S1SensorProtectCallback bound to this activity.
     */
    static void setSensorProtect( S1SensorInfoActivity activity, long index, int protect ) {
        activity.sender.send( activity.device,
                activity.sensorParser.s1SetSensorProtect( (int)index, protect ),
                new S1SensorProtectCallback( activity ) );
    }

    /**
     * Sends a command that is already built; position is only passed on to the
     * S1SensorSetValueCallback.
     */
    static void sendSensorData( S1SensorInfoActivity activity, byte[] data, int position ) {
        activity.sender.send( RmtApplaction.currentDevice, data,
                new S1SensorSetValueCallback( activity, position ) );
    }

    static void startDeleteTask( S1SensorInfoActivity activity ) {
        // DeleteSensorTask is a non-static inner class, so it needs an activity instance; each
        // call starts a new task, so two calls run two checks.
        activity.new DeleteSensorTask().execute();
    }

    /**
     * Always returns true, so a caller can hand it back as a handled result;
     * DeleteSensorTask.onPostExecute reads the flag and clears it.
     */
    static boolean markDeleteFailed( S1SensorInfoActivity activity ) {
        activity.deleteFailed = true;
        return true;
    }

    /**
     * Sends the delete command without the IFTTT check, using the same command and callback as the
     * task's success path.
     */
    static void deleteOldSensor( S1SensorInfoActivity activity ) {
        activity.sender.send( RmtApplaction.currentDevice,
                activity.sensorParser.s1DeleteOldSensor( activity.sensorInfo.getIndex() ),
                new S1SensorDeleteCallback( activity ) );
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.s1_sensor_info_layout );
        setBackVisible( R.drawable.back_white, R.color.white);
        iftttParser = BLNetworkDataParse.getInstance();
        sensorParser = BLNetworkDataParse.getInstance();
        sender = new DeviceDataSender();
        // The intent must carry the sensor under INTENT_ACTION, because the delay query below
        // reads its index before refreshView's null check runs.
        sensorInfo = (S1SensorInfo)this.getIntent().getSerializableExtra( "INTENT_ACTION" );
        device = RmtApplaction.currentDevice;
        delayStates = this.getResources().getStringArray( R.array.s1_sensor_state_change_delay_array );
        initView();
        sender.send( RmtApplaction.currentDevice,
                sensorParser.s1QuerySensorDelayInfo( sensorInfo.getIndex() ),
                new S1SensorDelayCallback( S1SensorInfoActivity.this ) );
        refreshView();
    }
    
    private void initView() {
        nameLayout = (RelativeLayout)S1SensorInfoActivity.this.findViewById( R.id.sensor_name_layout );
        nameView = (TextView)S1SensorInfoActivity.this.findViewById( R.id.sensor_name_view );
        warningLayout = (LinearLayout)S1SensorInfoActivity.this.findViewById( R.id.warning_layout );
        outHomeWarning = (ImageView)S1SensorInfoActivity.this.findViewById( R.id.btn_out_home_warning );
        atHomeWarning = (ImageView)S1SensorInfoActivity.this.findViewById( R.id.btn_at_home_warning );
        stateChangeDelayLayout = (RelativeLayout)S1SensorInfoActivity.this
                .findViewById( R.id.state_change_delay_layout );
        stateChangeDelayView = (TextView)S1SensorInfoActivity.this
                .findViewById( R.id.state_change_delay_view );
        moreInfoLayout = (RelativeLayout)S1SensorInfoActivity.this
                .findViewById( R.id.more_info_layout );
        deviceInfoLayout = (RelativeLayout)S1SensorInfoActivity.this
                .findViewById( R.id.device_info_layout );
        createQrLayout = (RelativeLayout)S1SensorInfoActivity.this
                .findViewById( R.id.create_qr_layout );
        queryQrcodeLayout = (RelativeLayout)S1SensorInfoActivity.this
                .findViewById( R.id.query_qrcode_layout );
        
        deleteButton = (Button)S1SensorInfoActivity.this.findViewById( R.id.btn_delete );
        nameLayout.setOnClickListener( new S1SensorNameEditClick( this ) );
        outHomeWarning.setOnClickListener( new S1SensorProtectClick( this ) );
        atHomeWarning.setOnClickListener( new S1SensorProtectCycleClick( this ) );
        stateChangeDelayLayout.setOnClickListener( new S1SensorDelayChoiceClick( this ) );
        moreInfoLayout.setOnClickListener( new S1SensorMoreInfoClick( this ) );
        deviceInfoLayout.setOnClickListener( new S1SensorDeviceInfoClick( this ) );
        createQrLayout.setOnClickListener( new S1SensorEmptyClick( this ) );
        deleteButton.setOnClickListener( new S1SensorReloadClick( this ) );
        queryQrcodeLayout.setOnClickListener( new S1SensorWeixinQrClick( this ) );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only an OK result changes anything: request codes 1 and 2 bring back an updated sensor
        // under INTENT_ACTION, and other codes just redraw the current one.
        if( resultCode == RESULT_OK ) {
            if( requestCode == 1 || requestCode == 2 ) {
                sensorInfo = (S1SensorInfo)data.getSerializableExtra( "INTENT_ACTION" );
            }
            refreshView();
        }
    }
    
    @Override
    public void back() {
        // Returns the current record, including edits made in child screens, under the same key
        // the caller used to pass it in.
        Intent intent = new Intent();
        intent.putExtra( "INTENT_ACTION", sensorInfo );
        setResult( RESULT_OK, intent );
        super.back();
    }

    final void refreshView() {
        if( sensorInfo != null ) {

            // Only products 33 and 35 show the delay row.
            if( sensorInfo.getProduct_id() == 33L
                    || sensorInfo.getProduct_id() == 35L ) {
                stateChangeDelayLayout.setVisibility( View.VISIBLE );
            } else {
                stateChangeDelayLayout.setVisibility( View.GONE );
            }
           
            // Product 145 hides the protect switches and the more-info row, so its switch images
            // are left untouched.
            if( sensorInfo.getProduct_id() == 145L) {
                warningLayout.setVisibility( View.GONE );
                moreInfoLayout.setVisibility( View.GONE );
            } else {
                // protect works as two bits: 2 turns on the out-home switch and 1 turns on the
                // at-home switch. For example, 3 lights both, 2 lights only out-home, and 0 or any
                // other value lights neither.
                if( sensorInfo.getProtect() == 2 || sensorInfo.getProtect() == 3 ) {
                    outHomeWarning.setBackgroundResource( R.drawable.switch_on );
                } else {
                    outHomeWarning.setBackgroundResource( R.drawable.switch_off );
                }
                if( sensorInfo.getProtect() == 1 || sensorInfo.getProtect() == 3 ) {
                    atHomeWarning.setBackgroundResource( R.drawable.switch_on );
                } else {
                    atHomeWarning.setBackgroundResource( R.drawable.switch_off );
                }
            }

            try {
                // The name arrives as raw bytes; if UTF-8 decoding failed, the title and name view
                // would keep their old text.
                String sensorName = new String( sensorInfo.getName(), "utf-8" );
                setTitle(sensorName, R.color.white);
                nameView.setText( sensorName );
            } catch( UnsupportedEncodingException e ) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Starts the network layer on first use or restarts it on return to the screen, then
        // reloads the device list from the database.
        if (RmtApplaction.networkUnit == null) {
        	mApplication.initBlSdk();
        } else {
        	RmtApplaction.networkUnit.networkRestart();
        }
        
        mApplication.reloadDevicesFromDb();
    }

    // Checks the cloud IFTTT tasks for references to this sensor before deleting it
    final class DeleteSensorTask extends AsyncTask<Void, Void, SendDataResultInfo> {
        final S1SensorInfoActivity activity = S1SensorInfoActivity.this;
        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground( Void... params ) {

            // Runs off the UI thread, so the blocking device request and the cloud requests below
            // do not stall the screen.
            byte[] iftttcmd = iftttParser .s1GetIfttt();
            SendDataResultInfo resultInfo = RmtApplaction.networkUnit.sendData(
                    RmtApplaction.currentDevice.getDeviceMac(), iftttcmd,
                    1, 3, 2 );
            // A missing reply or a non-zero result skips the check and is returned as it is, so
            // onPostExecute reports it.
            if( resultInfo != null && resultInfo.resultCode == 0 ) {
                ArrayList<S1IFTTT> s1iftttList = iftttParser
                        .s1ParseIftttList( resultInfo.data );
                if( s1iftttList != null ) {
                    for( int i = 0; i < s1iftttList.size(); i++ ) {
                    	
                    	S1GetIftttInfoParam s1GetIftttInfoParam = new S1GetIftttInfoParam(S1SensorInfoActivity.this);
                    	// Task ids go to the cloud as the hex strings the device reports.
                    	s1GetIftttInfoParam.setTaskid(s1iftttList.get(i).getId());
                        // Makes one cloud request per task, in list order, and only a code 200
                        // reply counts as checked.
                        S1GetIftttInfoResult getIftttInfoResult =
                                (new BLAesHttpAccessor(S1SensorInfoActivity.this)).execute(
                                        "https://sensor-data.example/sensor/tasklist/downapp", s1GetIftttInfoParam, null,
                                        S1GetIftttInfoResult.class );
                    	
                        if( getIftttInfoResult!=null&&getIftttInfoResult.getCode()==200) {
                            S1CloudIftttInfo cloudIftttInfo = getIftttInfoResult.getData();
                            if( cloudIftttInfo != null ) {
                                for( S1IftttSensorInfo s1IftttSensorInfo:cloudIftttInfo.getSensorList() ) {
                                    // A sensor matches only when product, device and vendor ids
                                    // all agree. The break leaves only this task's sensor list, so
                                    // later tasks are still queried after a match.
                                    if( s1IftttSensorInfo.getProduct_id()==sensorInfo.getProduct_id()&&s1IftttSensorInfo.getDevice_id()==sensorInfo.getDevice_id()&&s1IftttSensorInfo.getVendor_id()==sensorInfo.getVendor_id() ) {
                                        deleteFailed=true;
                                        break;
                                    }
                                }
                            }
                        }else {
                        	// A failed cloud lookup leaves the task unchecked, so the task returns
                        	// null, which shows the network error.
                        	return null;
                        }
                    }
                }
            }
            // On success this is the device reply with resultCode 0, which lets onPostExecute go
            // on to the delete.
            return resultInfo;
        }

        @Override
        protected void onPostExecute( SendDataResultInfo result ) {
            super.onPostExecute( result );
            progressDialog.dismiss();
            // A found reference takes precedence over any result, and the flag is cleared so a
            // later attempt starts fresh; the dialog callback receives the task, not the activity.
            if(deleteFailed){
                AlertDialogs.showMessageRes( S1SensorInfoActivity.this, R.string.error_delete_sensor,
                        new S1SensorInfoChoiceCallback(this) );
                deleteFailed = false;
            }else {
                // null means there was no device reply or a cloud lookup failed.
                if( result == null ) {
                    AppHelper.showToastRes( S1SensorInfoActivity.this, R.string.err_network );
                } else {
                    if( result.resultCode != 0 ) {
                        AppHelper.showToast(
                                S1SensorInfoActivity.this,
                                ErrorCodeMessages.getErrorMessage( S1SensorInfoActivity.this,
                                        result.resultCode ) );
                    } else {
                        // Only a clean check reaches the real delete, which is sent to the current
                        // device with the sensor's index.
                        sender.send( RmtApplaction.currentDevice,
                                sensorParser.s1DeleteOldSensor( sensorInfo.getIndex() ),
                                new S1SensorDeleteCallback( S1SensorInfoActivity.this ) );
                    }
                }
            }
        }

        @Override
        public void onPreExecute() {
            // Created on the UI thread before doInBackground runs, so the field is set when
            // onPostExecute dismisses it.
            progressDialog = MyProgressDialog
                    .show( S1SensorInfoActivity.this );
            MyProgressDialog.setMessage( R.string.deleting );
            progressDialog.show();
        }
    }
}
