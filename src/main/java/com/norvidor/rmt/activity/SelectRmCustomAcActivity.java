/*
 * Lists the custom air-conditioner buttons learned for one sub-remote and, when one is chosen,
 * hands it on to a naming dialog, a timer task or group button learning. onCreate reads the
 * device, the sub-remote and the mode flags from the launching intent and binds the adapter to the
 * buttons list. onResume refills that same list from the database each time the screen returns.
 * selectButton takes the activity and a button index, loads that button and its codes, and picks
 * the next step from editButton, addTimer, fromEair and sensorType. It reads subIrTable and
 * buttonDao, so it depends on onCreate and onResume having run first.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.CustomAcModeAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmCustomAcActivity extends BaseActivity {
    private ListView         listView;
    private CustomAcModeAdapter adapter;
    private TextView acTempView;
    private TextView tempUnitView;
    private TextView roomTempView;
    SubIRTableData  subIrTable;
    /**
     * The same list instance is given to the adapter in onCreate and refilled in place by
     * onResume, so it is never reassigned.
     */
    List<ButtonData>   buttons     = new ArrayList<ButtonData>();
    /**
     * Created lazily in onResume; selectButton uses it without its own null check.
     */
    ButtonDataDao           buttonDao;
    CodeDataDao             codeDao;
    private Button closeButton;
    ManageDevice device;
    boolean editButton;
    boolean addTimer;
    boolean fromEair;
    int sensorType;
    /**
     * Built during field initialization with this activity, before onCreate runs.
     */
    private View.OnClickListener closeListener = new RmCustomAcClickListener(this);

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_ac_layout);
          // INTENT_DEVICE and INTENT_SUB_RM are required: device is dereferenced below and
          // subIrTable in onResume, so a missing extra leaves them null and fails there.
          device = ( ManageDevice )getIntent().getSerializableExtra( "INTENT_DEVICE" );
          subIrTable = ( SubIRTableData )getIntent().getSerializableExtra( "INTENT_SUB_RM" );
          editButton = getIntent().getBooleanExtra( "INTENT_EDIT_BUTTON", false );
          addTimer = getIntent().getBooleanExtra( "INTENT_ADD_TIMER", false );
          fromEair = getIntent().getBooleanExtra( "INTENT_FROM_EAIR", false );
          // Without the INTENT_SENSOR extra the sensor type defaults to DeviceType.A1, which sends
          // selectButton down the plain naming or timer path unless another flag is set.
          sensorType = getIntent().getIntExtra( "INTENT_SENSOR", DeviceType.A1 );
        
        closeButton = ( Button )findViewById(R.id.btn_close);
        listView = ( ListView )findViewById(R.id.list_view);
        acTempView = ( TextView )findViewById(R.id.show_ac_tem_view);
        tempUnitView = ( TextView )findViewById(R.id.temp_unit);
        roomTempView = (TextView)findViewById(R.id.room_temp_view);
        closeButton.setOnClickListener( closeListener );
           
        listView.setOnItemClickListener( new RmCustomAcItemClickListener(this) );
          
          adapter = new CustomAcModeAdapter( this, buttons );
          listView.setAdapter( adapter );
          // The temperature text is filled in even though this view and the unit and room views
          // are all made invisible just after.
          acTempView.setText( String.valueOf( device.getTemp() ) );
          tempUnitView.setVisibility(View.INVISIBLE);
          roomTempView.setVisibility(View.INVISIBLE);
          acTempView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Both DAOs are created once and reused on later resumes; selectButton may also have
            // created codeDao already.
            if( buttonDao == null ){
                buttonDao = new ButtonDataDao( getHelper() );
            }
            if( codeDao == null ){
                codeDao = new CodeDataDao( getHelper() );
            }
            // Clearing first keeps repeated resumes from appending the same rows twice.
            buttons.clear(); 
            // Loads the buttons stored for this sub-remote's id; the second argument, 100, is
            // passed to the query as given.
            buttons.addAll( buttonDao.queryButtonByAcCustom( subIrTable.getId(), 100 ) );

            adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Continues with the learned custom AC button at the given index, or reports that it has not been learned
    static void selectButton( SelectRmCustomAcActivity activity, int buttonIndex ){
        try {
            // codeDao is created here as well, so code lookup works whichever method reaches it
            // first.
            if( activity.codeDao == null ){
                activity.codeDao = new CodeDataDao( activity.getHelper() );
            }
            // Looks the button up by sub-remote id and list index; null means nothing has been
            // learned at that position.
            ButtonData button = activity.buttonDao.checkButtonExist( activity.subIrTable.getId(), buttonIndex );
            if( button == null ){
                AppHelper.showToast( activity, R.string.button_unstudy );
            }else{
                List<CodeData> codes = activity.codeDao.queryCodeByButtonId( button.getId() );
                // A button row with a null or empty code list is treated like a missing button and
                // gets the same not-learned toast below.
                if( codes != null && !codes.isEmpty() ){
                    Intent intent = new Intent();
                    // The plain path passes the whole button on; editing, coming from eAir, a
                    // camera sensor or a secure-series sensor instead pass on a single code.
                    if( !activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                            && !DeviceType.isSecureSerials( activity.sensorType ) ){
                        if( !activity.addTimer ){
                            // Offers the button's current name as the default text. The
                            // still-empty intent and the button go to AcAddSceneListener, and
                            // nothing is started here.
                            AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, button.getName(),
                                    new AcAddSceneListener( activity, intent, button ) );
                            return;
                        }
                        // Timer path: the button, the sub-remote and the addTimer flag (true on
                        // this branch) go to RmAddTimerTaskActivity.
                        intent.putExtra( "INTENT_EDIT_BUTTON", button );
                        intent.putExtra( "INTENT_SUB_RM", activity.subIrTable );
                        intent.putExtra( "INTENT_ADD_TIMER", activity.addTimer );
                        intent.setClass( activity, RmAddTimerTaskActivity.class );
                    }else{
                        // Only a single-code button can be used on this path; for example, a
                        // button with two codes shows the group-button toast and returns.
                        if( codes.size() > 1 ){
                            AppHelper.showToast( activity, R.string.not_select_group_button );
                            return;
                        }
                        intent.putExtra( "INTENT_CODE_DATA", codes.get( 0 ) );
                        if( !activity.editButton ){
                            // When not editing, the chosen code is already in the intent and the
                            // naming callback decides what to start.
                            AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, button.getName(),
                                    new RmCustomAcIftttNameCallback( activity, intent ) );
                            return;
                        }
                        // In edit mode the single code goes straight to group button learning.
                        intent.setClass( activity, RmGroupButtonStudyActivity.class );
                    }
                    activity.startActivity( intent );
                    // The transition is applied through getParent(), so this activity is expected
                    // to run embedded in a parent activity.
                    activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
                }else{
                    AppHelper.showToast( activity, R.string.button_unstudy );
                }
            }
        } catch ( SQLException e ) {
            e.printStackTrace();
        }
    }
    
}
