/*
 * Shows the home screen for the current hub device. It lists the hub's sensors, colours a rotating
 * scan light by how many sensors there are, and switches to alarm animations when the hub reports
 * an alarmed sensor. onResume hands work to a thread and to a Timer (first run after 7 s, then
 * every 3 s), and onPause cancels that Timer. The query methods send packets synchronously through
 * the application's network unit, parse the replies, and post UI updates with runOnUiThread, so
 * they must run off the UI thread. Sensor lists, alarm states and config values are shared fields
 * written by these updates and read by the adapters on each redraw. Adding sensors takes two
 * AsyncTasks: one fetches cloud details for a scanned code, and the other sends one add packet per
 * sensor while marking each dialog row's progress.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1AlarmState;
import cn.com.broadlink.blnetworkdataparse.S1SensorAlarmState;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SubSensorInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.PicImageLoader;
import com.norvidor.rmt.net.data.S1BaseHeader;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;
import com.norvidor.rmt.net.data.S1GetSensorInfoResult;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class S1HomeFragment extends BaseFragment {

    private ListView               sensorListView;

    private View                   dividerView;

    ImageView                      scanWarningImage;

    TextView                       scoreText;

    private TextView               warningTypeView;

    ManageDevice                   device;

    DeviceDataSender               udpClient;

    BLNetworkDataParse             dataParser;

    private Animation              rotateAnim;

    Animation                      rotateAnimSecond;

    Animation                      warningShakeAnim;

    Animation                      safeScaleAnim;

    Animation                      sensorScaleAnim;

    private Animation              sensorShakeAnim;

    private ImageView              addSensorButton;

    /**
     * Holds 32 config values, sent whole by setSystemConfig; refreshSafeState reads only index 0.
     */
    int[]                          configValues   = new int[32];

    String[]                       protectNames;

    /**
     * Three selection flags, one per protect option, in the shape SelectItemAdapter expects for
     * checkedStates; refreshSafeState sets at most one of them.
     */
    boolean[]                      warningStates  = new boolean[3];

    String[]                       levelPercents  = { "0", "50", "70", "90", "100" };

    S1AlarmState                   alarmState;

    ArrayList<S1SensorInfo>        sensorList     = new ArrayList<S1SensorInfo>();

    ArrayList<S1CloudSensorInfo>   cloudSensorList  = new ArrayList<S1CloudSensorInfo>();

    ArrayList<S1SensorAlarmState>  alarmStates    = new ArrayList<S1SensorAlarmState>();

    boolean                        sensorQueryPending = true;

    private Timer                  refreshTimer;

    ImageView                      safeDataImage;

    /**
     * True after the last alarm-state reply held a sensor with status 1; while it is true,
     * refreshSafeState leaves the scan light's red alarm background alone.
     */
    boolean                        hasAlarm;

    /**
     * The hub's own record of the most recently added sensor, matched by device id in the add
     * reply.
     */
    S1SensorInfo                   addedSensor;

    S1CloudSensorInfo              lastAddedCloudSensor;

    SensorListAdapter              sensorAdapter;

    S1SensorUnit                   sensorUnit;

    /**
     * getView copies cloudSensorList into this list before looping, so the loop walks a snapshot
     * instead of the live list.
     */
    private ArrayList<S1CloudSensorInfo> tempCloudSensorList = new ArrayList<S1CloudSensorInfo>();

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        final View contentView = inflater.inflate( R.layout.s1_home_layout, container, false );
        // The device must already be set on the application; the cached sensor list below is read
        // from it straight away.
        device = RmtApplaction.currentDevice;
        udpClient = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        sensorUnit = new S1SensorUnit( getActivity() );
        protectNames = getResources().getStringArray( R.array.s1_config_protect_array );
        // Seeds the list from the device's stored sensors so the first draw has rows before any
        // network reply arrives.
        sensorList.addAll( device.getS1SensorInfoList() );

        safeDataImage = (ImageView) contentView.findViewById( R.id.check_safe_data_img );
        scanWarningImage = (ImageView) contentView.findViewById( R.id.scan_warning_img );
        scoreText = (TextView) contentView.findViewById( R.id.score );
        warningTypeView = (TextView) contentView.findViewById( R.id.set_s1_warning_type_view );
        dividerView = contentView.findViewById( R.id.divider_view );
        sensorListView = (ListView) contentView.findViewById( R.id.sensor_listview );
        addSensorButton = (ImageView) contentView.findViewById( R.id.btn_add_sensor );
        safeDataImage.setOnClickListener( new S1HomeHistoryClick( this ) );
        warningTypeView.setOnClickListener( new S1HomeModeClick( this ) );
        sensorListView.setOnItemClickListener( new S1HomeSensorItemClick( this ) );
        addSensorButton.setOnClickListener( new S1HomeQrScanClick( this ) );
        try {
            LinearInterpolator lir = new LinearInterpolator();

            rotateAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.s1_rotate_anim );
            // A linear interpolator keeps the rotation at a constant speed, so the loop has no
            // visible easing at each turn.
            rotateAnim.setInterpolator( lir );

            // A second instance of the rotate animation, used by startAlarmAnimation so the alarm
            // rotation is separate from the normal one.
            rotateAnimSecond = AnimationUtils.loadAnimation( getActivity(), R.anim.s1_rotate_anim );
            rotateAnimSecond.setInterpolator( lir );

            warningShakeAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.shakes );
            // setFillAfter keeps each shaken view at the animation's final frame instead of
            // snapping back.
            warningShakeAnim.reset();
            warningShakeAnim.setFillAfter( true );

            sensorShakeAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.shakes );
            sensorShakeAnim.reset();
            sensorShakeAnim.setFillAfter( true );

            safeScaleAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.scale_check );
            // Overrides the duration from the resource to 600 ms for both scale animations.
            safeScaleAnim.setDuration( 600 );

            sensorScaleAnim = AnimationUtils.loadAnimation( getActivity(), R.anim.scale_check );
            sensorScaleAnim.setDuration( 600 );

            // Each scale animation gets its own listener, so the safe image and the sensor pulses
            // can chain on to further animation when they finish.
            safeScaleAnim.setAnimationListener( new S1HomeShakeAnimationListener( this ) );
            sensorScaleAnim.setAnimationListener( new S1HomeFadeAnimationListener( this ) );
        } catch (Exception e) {
            Log.i( "s1 load anim", e.getMessage() );
        }

        // Picks the scan-light colour by sensor count: none gives light red, one or two give
        // yellow, three or more give green. For example, 2 sensors give yellow. stopAlarmAnimation
        // and refreshSafeState repeat the same rule.
        if ( sensorList.isEmpty() ) {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_light_red );
        } else if ( sensorList.size() <= 2 ) {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_yellow );
        } else {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_green );
        }
        scanWarningImage.startAnimation( rotateAnim );
        safeDataImage.startAnimation( safeScaleAnim );

        sensorAdapter = new SensorListAdapter();
        sensorListView.setAdapter( sensorAdapter );
        // The list's visibility must match sensorList after the adapter is attached; call this
        // again whenever sensorList changes size.
        updateListVisibility();
        return contentView;
    }

    final void updateListVisibility() {
        // An empty sensor list hides the list and divider and offers only the add button; any
        // sensor hides the add button.
        if ( sensorList.isEmpty() ) {
            dividerView.setVisibility( View.GONE );
            sensorListView.setVisibility( View.GONE );
            addSensorButton.setVisibility( View.VISIBLE );
        } else {
            dividerView.setVisibility( View.VISIBLE );
            sensorListView.setVisibility( View.VISIBLE );
            addSensorButton.setVisibility( View.GONE );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on a plain thread because the query methods block on network sends.
        new Thread( new S1HomeReloadRunnable( this ) ).start();
        // The null check stops a second Timer being started. onPause nulls the field after cancel
        // because a cancelled java.util.Timer cannot be scheduled again.
        if ( refreshTimer == null ) {
            refreshTimer = new Timer();
            refreshTimer.schedule( new S1HomeSensorPollTask( this ), 7000, 3000 );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if ( refreshTimer != null ) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Builds a bottom-anchored choice sheet. items and checkedStates must be the same length,
     * because the adapter indexes checkedStates by row position.
     */
    Dialog showSelectDialog( Context context, String[] items, boolean[] checkedStates, OnOptionSelectedListener listener ) {
        Dialog dialog = new Dialog( context, R.style.MMTheme_DataSheet );

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        LinearLayout ll = (LinearLayout) inflater.inflate( R.layout.alert_add_spmini_time_dialog_menu_layout, null );
        // A minimum width far above any screen width makes the content stretch across the dialog
        // window.
        ll.setMinimumWidth( 10000 );

        ListView listView = (ListView) ll.findViewById( R.id.content_list );
        listView.setAdapter( new SelectItemAdapter( items, checkedStates ) );
        listView.setOnItemClickListener( new S1HomeDialogItemClick( this, listener, dialog, listView ) );
        ( (TextView) ll.findViewById( R.id.cancel_text ) ).setOnClickListener( new S1HomeDialogCancelClick( this, dialog ) );

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // Applies the edited layout params to the dialog window before the content is set and the
        // dialog is shown.
        dialog.onWindowAttributesChanged( lp );
        dialog.setCanceledOnTouchOutside( true );
        dialog.setContentView( ll );
        dialog.show();
        return dialog;
    }

    /**
     * The list adapter and the AddSensorTask share the same filterList objects. The task changes
     * each object's add state and then refreshes the adapter, so the rows show progress.
     */
    Dialog showAddSensorDialog( List<S1CloudSensorInfo> filterList ) {
        Dialog dialog = new Dialog( getActivity(), R.style.BLTheme_Dialog );

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        LinearLayout ll = (LinearLayout) inflater.inflate( R.layout.s1_alert_add_sensor_layout, null );

        Button cancelButton = (Button) ll.findViewById( R.id.alert_cancle_button );
        ListView listView = (ListView) ll.findViewById( R.id.content_list );
        CloudSensorAdapter adapter = new CloudSensorAdapter( getActivity(), filterList );
        listView.setAdapter( adapter );
        AddSensorTask task = new AddSensorTask( cancelButton, adapter );
        // The add task starts as soon as the dialog is built; the cancel button's listener gets
        // the task so it can interact with it.
        task.execute( filterList );
        cancelButton.setOnClickListener( new S1HomePartsInfoClick( this, cancelButton, task, dialog ) );
        ll.setMinimumWidth( 10000 );
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged( lp );
        dialog.setCanceledOnTouchOutside( true );
        // Called after setCanceledOnTouchOutside, so neither the back key nor an outside touch
        // dismisses the dialog; closing it is left to the button listener.
        dialog.setCancelable( false );
        dialog.setContentView( ll );
        dialog.show();
        return dialog;
    }

    /**
     * Matches on product, vendor and device id together, with the cloud's string ids parsed as
     * longs. A non-numeric id throws NumberFormatException to the caller. Cloud ids "7","3","100"
     * match a sensor whose product, vendor and device ids are 7, 3 and 100.
     */
    boolean isSensorAdded( S1CloudSensorInfo cloudInfo ) {
        for ( S1SensorInfo info : sensorList ) {
            if ( info.getProduct_id() == Long.parseLong( cloudInfo.getProduct_id() )
                    && info.getVendor_id() == Long.parseLong( cloudInfo.getVendor_id() )
                    && info.getDevice_id() == Long.parseLong( cloudInfo.getDevice_id() ) ) {
                return true;
            }
        }
        return false;
    }

    void eliminateSystemAlarm() {
        // Unlike the query methods, these three sends go through udpClient and report back through
        // listener objects, so they return without waiting for a reply.
        udpClient.send( device, dataParser.s1EliminateSystemAlarm(), new S1HomeSendResultListener( this ) );
    }

    void setSystemConfig() {
        // Sends the whole configValues array, so any value changed in it before this call goes to
        // the hub.
        udpClient.send( device, dataParser.s1SetSystemConfig( configValues ), new S1HomeConfigTaskListener( this ) );
    }

    void querySystemConfig() {
        udpClient.send( device, dataParser.s1GetSystemConfig(), new S1HomeConfigResultListener( this ) );
    }

    /**
     * Restores the count-based colour and clears the animations on both images, ending any shake
     * or alarm rotation.
     */
    void stopAlarmAnimation() {
        if ( sensorList.isEmpty() ) {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_light_red );
        } else if ( sensorList.size() <= 2 ) {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_yellow );
        } else {
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_green );
        }
        safeDataImage.clearAnimation();
        scanWarningImage.clearAnimation();
    }

    void startAlarmAnimation() {
        // Does nothing until at least one alarm-state reply has been parsed; otherwise it shakes
        // the safe image and turns the scan light red with the second rotate animation.
        if ( alarmState != null ) {
            safeDataImage.startAnimation( warningShakeAnim );
            scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_red );
            scanWarningImage.startAnimation( rotateAnimSecond );
        }
    }

    void refreshSafeState() {
        // When an alarm is active the scan light is left as startAlarmAnimation set it; otherwise
        // it gets the count-based colour.
        if ( !hasAlarm ) {
            if ( sensorList.isEmpty() ) {
                scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_light_red );
            } else if ( sensorList.size() <= 2 ) {
                scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_yellow );
            } else {
                scanWarningImage.setBackgroundResource( R.drawable.s1_scanning_warning_green );
            }
        }
        // configValues[0] holds the protect mode; mark it as selected and show its icon
        if ( configValues != null ) {
            // The flag order runs opposite to the mode value: mode 2 sets flag 0, mode 1 sets flag
            // 1, mode 0 sets flag 2, and any other value clears all three. For example,
            // configValues[0] = 1 gives {false, true, false} and the inward warning image.
            if ( configValues[0] == 2 ) {
                warningStates[0] = true;
                warningStates[1] = false;
                warningStates[2] = false;
                safeDataImage.setBackgroundResource( R.drawable.s1_warning_out );
            } else if ( configValues[0] == 1 ) {
                warningStates[0] = false;
                warningStates[1] = true;
                warningStates[2] = false;
                safeDataImage.setBackgroundResource( R.drawable.s1_warning_in );
            } else if ( configValues[0] == 0 ) {
                warningStates[0] = false;
                warningStates[1] = false;
                warningStates[2] = true;
                safeDataImage.setBackgroundResource( R.drawable.check_s1_safe_data );
            } else {
                warningStates[0] = false;
                warningStates[1] = false;
                warningStates[2] = false;
                safeDataImage.setBackgroundResource( R.drawable.check_s1_safe_data );
            }
        }
    }

    void querySensorAlarmState() {
        // Blocks on sendData and acts only on result code 0 with a parse that returns a non-null
        // state; a failed send leaves the previous state untouched.
        byte[] sendPacket = dataParser.s1GetSensorAlarmState();
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData( device.getDeviceMac(), sendPacket, 2, 3, 2 );
        if ( result.resultCode == 0 ) {
            S1AlarmState state = dataParser.s1ParseGetSensorAlarmState( result.data );
            if ( state != null ) {
                alarmState = state;
                // alarmStates is replaced with a new list, not changed in place, so an adapter
                // pass that is already running keeps iterating the list it started with.
                alarmStates = new ArrayList<S1SensorAlarmState>( alarmState.getStatusList() );
                // hasAlarm is true when a sensor has status 1, false otherwise (also for an
                // empty status list, as after the alarms are cleared).
                hasAlarm = false;
                for ( S1SensorAlarmState sensorState : alarmState.getStatusList() ) {
                    if ( sensorState.getStatus() == 1 ) {
                        hasAlarm = true;
                        break;
                    }
                }
                try {
                    // getActivity() returns null once the fragment is detached; the resulting
                    // exception is caught and logged, so a late reply is dropped.
                    getActivity().runOnUiThread( new S1HomeAutoRefreshRunnable( this ) );
                } catch (Exception e) {
                    Log.i( "s1 Home querySensorAlarmState", e.getMessage(), e );
                }
            }
        }
    }

    void querySensorsInfo() {
        // Iterates a copy so that callbacks changing sensorList cannot disturb the loop; each
        // sensor gets its own callback instance.
        ArrayList<S1SensorInfo> list = new ArrayList<S1SensorInfo>();
        list.addAll( sensorList );
        for ( S1SensorInfo info : list ) {
            sensorUnit.querySensorInfo( info, new S1HomeCloudSensorCallback( this ) );
        }
    }

    /**
     * The caller supplies the request packet. Only a successful send whose reply parses to a
     * non-null list reaches the UI-thread updater.
     */
    void querySensorListInfo( byte[] sendPacket ) {
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData( device.getDeviceMac(), sendPacket, 2, 3, 2 );
        if ( result.resultCode == 0 ) {
            ArrayList<S1SensorInfo> list = dataParser.s1ParseSensorList( result.data );
            if ( list != null ) {
                try {
                    getActivity().runOnUiThread( new S1HomeSensorListUpdater( this, list ) );
                } catch (Exception e) {
                    Log.i( "s1 Home querySensorListInfo", e.getMessage(), e );
                }
            }
        }
    }

    /**
     * Rows map straight to sensorList by position, so sensorList should only change on the UI
     * thread followed by a data-set refresh.
     */
    final class SensorListAdapter extends BaseAdapter {
        final class SensorViewHolder {
            TextView  sensorTypeText;

            TextView  sensorStateText;

            ImageView sensorIcon;
        }

        private PicImageLoader imageLoader = new PicImageLoader( getActivity() );

        @Override
        public int getCount() {
            return sensorList.size();
        }

        private S1SensorInfo getSensorAt( int position ) {
            return sensorList.get( position );
        }

        @Override
        public Object getItem( int position ) {

            return getSensorAt( position );
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            SensorViewHolder viewHolder = null;
            if ( convertView == null ) {
                viewHolder = new SensorViewHolder();

                convertView = getActivity().getLayoutInflater().inflate( R.layout.s1_sensor_list_item_layout, null );

                viewHolder.sensorTypeText = (TextView) convertView.findViewById( R.id.sensor_type );
                viewHolder.sensorStateText = (TextView) convertView.findViewById( R.id.sensor_state );
                viewHolder.sensorIcon = (ImageView) convertView.findViewById( R.id.sensor_icon );
                convertView.setTag( viewHolder );
            } else {
                viewHolder = (SensorViewHolder) convertView.getTag();
            }

            // Each cloud record whose three ids match this row sets the row's photo and state
            // text. If none match, both keep what a recycled view already showed.
            tempCloudSensorList.clear();
            tempCloudSensorList.addAll( cloudSensorList );
            for ( S1CloudSensorInfo info : tempCloudSensorList ) {

                if ( Long.parseLong( info.getDevice_id() ) == getSensorAt( position ).getDevice_id()
                        && Long.parseLong( info.getVendor_id() ) == getSensorAt( position ).getVendor_id()
                        && Long.parseLong( info.getProduct_id() ) == getSensorAt( position ).getProduct_id() ) {
                    imageLoader.loadImage( info.getPhoto(), viewHolder.sensorIcon, new S1HomeImageLoadListener( this ) );
                    S1SubSensorInfo subInfo = null;
                    // The state text comes from the first sub-sensor flagged as master
                    // (getMaster() == 1); with no master it is blanked.
                    for ( S1SubSensorInfo s : getSensorAt( position ).getSub() ) {
                        if ( s.getMaster() == 1 ) {
                            subInfo = s;
                            break;
                        }
                    }

                    if ( subInfo != null ) {
                        viewHolder.sensorStateText.setText( sensorUnit.getSubSensorName( info.getSensor(), subInfo.getValue() ) );
                    } else {
                        viewHolder.sensorStateText.setText( "" );
                    }
                }
            }

            try {
                // Sensor names are stored as bytes and decoded as UTF-8, the same encoding
                // AddSensorTask uses when it builds them.
                viewHolder.sensorTypeText.setText( new String( getSensorAt( position ).getName(), "utf-8" ) );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Alarm entries are matched to the row by index and only the first match counts.
            // Status 1 starts the shake and anything else clears it.
            for ( S1SensorAlarmState state : alarmStates ) {
                if ( state.getIndex() != getSensorAt( position ).getIndex() ) {
                    continue;
                }
                if ( state.getStatus() == 1 ) {
                    // A status-1 sensor with product id 145 also replaces the safe image's
                    // background.
                    if ( getSensorAt( position ).getProduct_id() == 145l ) {
                        safeDataImage.setBackgroundResource( R.drawable.s1_remote_sos );
                    }
                    viewHolder.sensorIcon.startAnimation( sensorShakeAnim );
                } else {
                    viewHolder.sensorIcon.clearAnimation();
                }
                break;
            }

            return convertView;
        }
    }

    /**
     * Receives the position of the choice picked in showSelectDialog's list.
     */
    interface OnOptionSelectedListener {
        void onClick( int index );
    }

    /**
     * Shows each item with a check mark that is visible only where checkedStates is true for that
     * position.
     */
    private final class SelectItemAdapter extends BaseAdapter {
        private String[]  items;

        private boolean[] checkedStates;

        public SelectItemAdapter( String[] items, boolean[] checkedStates ) {
            this.items = items;
            this.checkedStates = checkedStates;
        }

        @Override
        public final int getCount() {
            return items.length;
        }

        @Override
        public final Object getItem( int position ) {
            return items[position];
        }

        @Override
        public final long getItemId( int position ) {
            return 0;
        }

        @Override
        public final View getView( int position, View convertView, ViewGroup parent ) {
            String item = (String) getItem( position );
            ItemViewHolder holder = null;
            if ( convertView == null ) {
                holder = new ItemViewHolder();
                convertView = View.inflate( getActivity(), R.layout.selected_item_layout, null );
                holder.labelView = (TextView) convertView.findViewById( R.id.item_name );
                holder.checkView = (ImageView) convertView.findViewById( R.id.select );
                convertView.setTag( holder );
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.labelView.setText( item );
            if ( checkedStates[position] ) {
                holder.checkView.setVisibility( View.VISIBLE );
            } else {
                holder.checkView.setVisibility( View.GONE );
            }
            return convertView;
        }

        final class ItemViewHolder {
            TextView  labelView;

            ImageView checkView;
        }
    }

    /**
     * Takes the scanned code text as params[0], parses it into codes, and posts them to the cloud
     * sensor-info endpoint; the parsed reply is handled on the UI thread.
     */
    public final class DownloadSensorTask extends AsyncTask {

        MyProgressDialog progressDialog;

        @Override
        protected Object doInBackground( Object... params ) {

            String json = (String) params[0];
            List list = S1SensorUnit.parseQrCodes( json );
            S1BaseHeader header = new S1BaseHeader( sensorUnit.context );
            return sensorUnit.httpAccessor.execute( "https://s1data.example/sensor/getinfo", header,
                    S1SensorUnit.serializeParams( list ), S1GetSensorInfoResult.class );
        }

        @Override
        protected void onPostExecute( Object result ) {
            S1GetSensorInfoResult sensorResult = (S1GetSensorInfoResult) result;
            super.onPostExecute( sensorResult );
            progressDialog.dismiss();
            try {
                // Counts as success only with a non-null result, a non-null list and code 200;
                // anything else gives the network-error toast.
                if ( sensorResult != null && sensorResult.getList() != null && sensorResult.getCode() == 200 ) {
                    List<S1CloudSensorInfo> filterList = new ArrayList<S1CloudSensorInfo>();
                    for ( S1CloudSensorInfo s : sensorResult.getList() ) {
                        if ( !isSensorAdded( s ) ) {
                            filterList.add( s );
                        }
                    }
                    // If the server found sensors but all are already on the hub, only a hint
                    // toast is shown. Otherwise the dialog opens with the new ones, or with an
                    // empty list when the server found none. For example, 3 found with 1 new gives
                    // a dialog holding that 1.
                    if ( !sensorResult.getList().isEmpty() && filterList.isEmpty() ) {
                        AppHelper.showToastRes( getActivity(), R.string.s1_add_sensor_hint );
                    } else {
                        showAddSensorDialog( filterList );
                    }
                } else {
                    AppHelper.showToastRes( getActivity(), R.string.err_network );
                }
            } catch (Exception e) {
                Log.e( "s1 DownLoadSensorTask", e.getMessage(), e );
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show( getActivity() );
            MyProgressDialog.setMessage( R.string.down_data );
            progressDialog.show();
        }
    }

    final class CloudSensorAdapter extends ArrayAdapter<S1CloudSensorInfo> {

        private final class CloudSensorViewHolder {
            TextView    sensorInfoText;

            TextView    vendorText;

            ProgressBar addProgress;

            ImageView   addStateImage;
        }

        public CloudSensorAdapter( Context context, List<S1CloudSensorInfo> objects ) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the ArrayAdapter default.
            super( context, 0, 0, objects );
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            CloudSensorViewHolder holder = null;
            if ( convertView == null ) {
                holder = new CloudSensorViewHolder();
                convertView = getActivity().getLayoutInflater().inflate( R.layout.s1_add_sensor_list_item_layout, null );
                holder.sensorInfoText = (TextView) convertView.findViewById( R.id.sensor_info );
                holder.vendorText = (TextView) convertView.findViewById( R.id.vendor_info );
                holder.addStateImage = (ImageView) convertView.findViewById( R.id.add_state );
                holder.addProgress = (ProgressBar) convertView.findViewById( R.id.executing_progress );
                convertView.setTag( holder );

            } else {
                holder = (CloudSensorViewHolder) convertView.getTag();
            }
            holder.sensorInfoText.setText( getItem( position ).getProduct_name() );
            holder.vendorText.setText( getItem( position ).getVendor_name() );
            // Add states map as -1 idle with nothing shown, 0 spinner, 1 success image, and 2
            // failure image; AddSensorTask sets 0, 1 and 2.
            if ( getItem( position ).getAddState() == -1 ) {
                holder.addStateImage.setVisibility( View.GONE );
                holder.addProgress.setVisibility( View.GONE );
            } else if ( getItem( position ).getAddState() == 0 ) {
                holder.addStateImage.setVisibility( View.GONE );
                holder.addProgress.setVisibility( View.VISIBLE );
            } else if ( getItem( position ).getAddState() == 1 ) {
                holder.addStateImage.setVisibility( View.VISIBLE );
                holder.addProgress.setVisibility( View.GONE );
                holder.addStateImage.setImageResource( R.drawable.select );
            } else if ( getItem( position ).getAddState() == 2 ) {
                holder.addStateImage.setVisibility( View.VISIBLE );
                holder.addStateImage.setImageResource( R.drawable.s_off_line );
                holder.addProgress.setVisibility( View.GONE );
            }
            return convertView;
        }
    }

    /**
     * Adds the sensors one at a time, updating each one's add state and refreshing the dialog list
     * before and after every send.
     */
    final class AddSensorTask extends AsyncTask {
        boolean                 cancelled = false;

        private Button          confirmButton;

        CloudSensorAdapter dialogAdapter;

        public AddSensorTask( Button confirmButton, CloudSensorAdapter adapter ) {
            super();
            this.confirmButton = confirmButton;
            dialogAdapter = adapter;
        }

        @Override
        protected Object doInBackground( Object... params ) {
            List<S1CloudSensorInfo> filterList = (List<S1CloudSensorInfo>) params[0];
            try {
                for ( final S1CloudSensorInfo s : filterList ) {
                    s.setAddState( 0 );
                    // Refreshes the list so the spinner shows before the blocking send below.
                    getActivity().runOnUiThread( new S1HomeAdapterRefreshRunnable( this ) );

                    // The flag is checked after a sensor is marked 0. On cancel that sensor is
                    // marked 2, and the sensors after it keep their earlier state.
                    if ( cancelled ) {
                        s.setAddState( 2 );
                        break;
                    }

                    try {
                        S1SensorInfo info = new S1SensorInfo();
                        info.setDevice_id( Long.parseLong( s.getDevice_id() ) );
                        info.setName( s.getProduct_name().getBytes( "utf-8" ) );
                        // The private key is the cloud's s1_pwd read as hexadecimal; for example
                        // "1a" becomes 26.
                        info.setPrivate_key( Long.parseLong( s.getS1_pwd(), 16 ) );
                        info.setProduct_id( Long.parseLong( s.getProduct_id() ) );
                        info.setVendor_id( Long.parseLong( s.getVendor_id() ) );
                        // The sensor-level alarm setting comes from the first cloud sub-sensor. An
                        // empty sub-sensor list throws, which the catch below turns into state 2.
                        int protectSet = Integer.parseInt( s.getSensor().get( 0 ).getProtect_set() );
                        info.setAlarm( protectSet );
                        info.setProtect( 2 );

                        ArrayList<S1SubSensorInfo> sub = new ArrayList<S1SubSensorInfo>();
                        for ( S1CloudSubSensorInfo c : s.getSensor() ) {
                            S1SubSensorInfo ss = new S1SubSensorInfo();
                            // Empty alarm, trend, value and delay strings default to 0, but len,
                            // master and offset must be numeric, or the sensor is marked 2.
                            ss.setAlarm( TextUtils.isEmpty( c.getS1_alarm() ) ? 0 : Integer.parseInt( c.getS1_alarm() ) );
                            ss.setAlarm_tread( TextUtils.isEmpty( c.getS1_alarm_trend() ) ? 0 : Integer.parseInt( c.getS1_alarm_trend() ) );
                            ss.setAlarm_value( TextUtils.isEmpty( c.getS1_alarm_value() ) ? 0 : Integer.parseInt( c.getS1_alarm_value() ) );
                            ss.setDelay( TextUtils.isEmpty( c.getS1_delay() ) ? 0 : Integer.parseInt( c.getS1_delay() ) );
                            ss.setLen( Integer.parseInt( c.getS1_len() ) );
                            ss.setMaster( Integer.parseInt( c.getMaster() ) );
                            ss.setOffset( Integer.parseInt( c.getS1_offset() ) );
                            sub.add( ss );
                        }
                        info.setSub( sub );

                        byte[] sendPacket = dataParser.s1AddNewSensor( info );
                        SendDataResultInfo result = RmtApplaction.networkUnit.sendData( device.getDeviceMac(),
                                sendPacket, 2, 3, 2 );
                        // On code 0 the reply is parsed as the hub's sensor list, and the entry
                        // with the same device id is kept as addedSensor. The add still counts as
                        // success when that parse returns null.
                        if ( result != null && result.resultCode == 0 ) {
                            List<S1SensorInfo> sensorList = dataParser.s1ParseSensorList( result.data );
                            if ( sensorList != null ) {
                                for ( S1SensorInfo cc : sensorList ) {
                                    if ( cc.getDevice_id() == info.getDevice_id() ) {
                                        addedSensor = cc;
                                        break;
                                    }
                                }
                            }
                            s.setAddState( 1 );
                            lastAddedCloudSensor = s;
                        } else {
                            s.setAddState( 2 );
                        }
                    } catch (Exception e) {
                        s.setAddState( 2 );
                    }
                    // The refresh and the cache save run for every sensor reached, whether the add
                    // succeeded or failed.
                    getActivity().runOnUiThread( new S1HomeRefreshRunnable( this ) );
                    sensorUnit.saveSensorCache( s );
                }

            } catch (Exception e) {
                Log.e( "Acme Add Sensor err", e.getMessage(), e );
            }
            return null;
        }

        @Override
        protected void onPostExecute( Object result ) {
            super.onPostExecute( (Void) result );
            // Relabels the dialog button once every sensor has been processed or the loop has
            // stopped.
            confirmButton.setText( R.string.yes );
        }
    }
}
