/*
 * Builds a smart light command, covering power on or off and brightness, and saves it as a named
 * order. onCreate seeds a LightInfo that starts switched off, at the third brightness step and
 * with the first of eight light slots set. It then wires the switch, brightness and save buttons
 * to handler objects and calls refreshView. The handlers get this activity, and its
 * package-visible lightInfo is the one state that refreshView renders and that showSaveDialog
 * reads to build the default order name.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.bllightparse.BLLightParse;
import com.norvidor.bllightparse.data.LightInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;

public class SelectSmartLightActivity extends TitleActivity {
    
    ManageDevice                    device;
    
    /**
     * The single command state that refreshView renders and showSaveDialog reads.
     */
    LightInfo                       lightInfo;
    
    private TextView                deviceNameView;
    
    private Button                  switchButton;
    
    private Button                  brightButton;
    
    private LinearLayout            moreLayout;
    
    /**
     * Defaults to DeviceType.A1 when the caller puts no INTENT_SENSOR extra.
     */
    int                             sensorType;
    
    BLLightParse                    lightParser;
    
    // Asks for an order name prefilled with the on/off text of the device
    static void showSaveDialog( SelectSmartLightActivity activity ) {
        // A power value of 1 picks the open text and any other value picks the close text, both
        // formatted with the device name.
        String orderName = activity.lightInfo.getPower1() == 1
                ? activity.getString( R.string.format_device_open, activity.device.getDeviceName() )
                : activity.getString( R.string.format_device_close, activity.device.getDeviceName() );
        // For any other sensor type nothing is shown and the method does nothing.
        if( activity.sensorType == DeviceType.A1 || activity.sensorType == DeviceType.CAMERA
                || DeviceType.isSecureSerials( activity.sensorType ) ) {
            AlertDialogs.showEditDialog( activity, R.string.input_order_name_hint, orderName,
                    new LightSubmitListener( activity ) );
        }
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.select_smart_light_layout );
        this.setBackVisible();
        
        this.lightParser = BLLightParse.getInstance();
        this.device = (ManageDevice) this.getIntent().getSerializableExtra( "INTENT_DEVICE" );
        this.sensorType = this.getIntent().getIntExtra( "INTENT_SENSOR", DeviceType.A1 );
        this.lightInfo = new LightInfo();
        this.lightInfo.setPower1( 0 );
        // Starts at index 2 of the brightness table, so SmartLightConstant.BRIGHTS must hold at
        // least three entries.
        this.lightInfo.setLuminance1( SmartLightConstant.BRIGHTS[2] );
        // Eight light slots, with only the first one set to 1.
        this.lightInfo.setLights( new int[] { 1, 0, 0, 0, 0, 0, 0, 0 } );
        
        this.deviceNameView = (TextView) this.findViewById( R.id.device_name );
        this.switchButton = (Button) this.findViewById( R.id.btn_switch );
        this.brightButton = (Button) this.findViewById( R.id.btn_select_light_bright );
        this.moreLayout = (LinearLayout) this.findViewById( R.id.more_layout );
        
        this.switchButton.setOnClickListener( new LightPowerToggleHandler( this ) );
        this.brightButton.setOnClickListener( new LightBrightnessClickHandler( this ) );
        // The save action sits on the title bar's right button.
        this.setRightButtonOnClick( R.string.save, new LightRefreshClickHandler( this ) );
        
        this.refreshView();
    }
    
    final void refreshView() {
        this.deviceNameView.setText( this.device.getDeviceName() );
        
        // A power value of 0 shows the off switch and hides the extra controls, and any other
        // value shows the on switch and the controls.
        if( this.lightInfo.getPower1() == 0 ) {
            this.switchButton.setBackgroundResource( R.drawable.switch_off );
            this.moreLayout.setVisibility( View.GONE );
        } else {
            this.switchButton.setBackgroundResource( R.drawable.switch_on );
            this.moreLayout.setVisibility( View.VISIBLE );
        }
        
        // Shows the current luminance as an integer through the percent format string.
        this.brightButton.setText( this.getString( R.string.format_tem_percent_int,
                this.lightInfo.getLuminance1() ) );
    }
    
}
