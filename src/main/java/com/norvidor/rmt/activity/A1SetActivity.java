/*
 * Device settings screen for the current device, showing its name, icon, a lock switch and a
 * home-shortcut switch. refreshUi redraws all four from the device record and the shortcut table
 * every time the screen resumes. The two static toggle methods do the work for the click
 * listeners: toggleDeviceLock encodes a device-info packet and sends it with a callback, and
 * toggleShortcut adds or removes the shortcut row in the database. Both read the device field,
 * which is set only in onCreate, so they depend on it having run first.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class A1SetActivity extends TitleActivity {

    private RelativeLayout  deviceInfoLayout;
    private RelativeLayout  firmwareUpdateLayout;
    private ImageView       deviceLockSwitch;
    private TextView        deviceName;
    private ImageView       deviceIcon;
    private ImageHelper     imageLoader;
    
    /**
     * Captured once in onCreate from the application-wide current device; if that global is later
     * pointed at another device, this field still refers to the old one.
     */
    ManageDevice   device;
    ImageView     createShortcut;

    // Sends the device info with the lock state inverted
    static void toggleDeviceLock( A1SetActivity activity ) {

        BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();

        DeviceDataSender sender = new DeviceDataSender();

        // Only deviceLock and deviceName are filled in; every other info field keeps its default
        // when the packet is built.
        BLDeviceInfo info = new BLDeviceInfo();

        if( activity.device.getDeviceLock() == 1 ) {

            info.deviceLock = 0;

        } else {

            info.deviceLock = 1;
        }

        try {

            // The name is sent as UTF-8 bytes; if encoding throws, deviceName keeps its default
            // and the packet is still built and sent.
            info.deviceName = activity.device.getDeviceName().getBytes( "utf-8" );

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        byte[] data = dataParse.BLSetV2DeviceInfoBytes( info );

        // Neither the lock switch nor the device record is changed here; the callback is given the
        // activity and the info that was sent, including the inverted lock value.
        sender.send( activity.device, data, new A1SetSendResultCallback( activity, info ) );
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.a1_set_layout );
        
        setBackVisible();
        
        device = RmtApplaction.currentDevice;

        imageLoader = ImageHelper.getInstance( this );

        deviceInfoLayout = (RelativeLayout) findViewById( R.id.device_info_layout );
        firmwareUpdateLayout = (RelativeLayout) findViewById( R.id.set_firmware_update_layout );

        deviceLockSwitch = (ImageView) findViewById( R.id.btn_device_lock_enable );
        deviceIcon = (ImageView) findViewById( R.id.device_icon );

        createShortcut = (ImageView) findViewById( R.id.create_shortcut );

        deviceName = (TextView) findViewById( R.id.device_name );

        deviceInfoLayout.setOnClickListener( new SetEditDeviceClickListener( this ) );

        deviceLockSwitch.setOnClickListener( new A1SetClickListener( this ) );

        firmwareUpdateLayout.setOnClickListener( new FirmwareOpenClickListener( this ) );

        createShortcut.setOnClickListener( new A1SettingClickListener( this ) );

    }
    
    @Override
    protected void onResume() {
    	
    	super.onResume();
    	
    	// Redrawing on every resume picks up changes to the device record or the shortcut table
    	// made while this screen was hidden.
    	refreshUi();
    }
    
    final void refreshUi() {

        if( device.getDeviceLock() == 1 ) {
        	
            deviceLockSwitch.setImageResource( R.drawable.switch_on );
            
        } else {
        	
        	 deviceLockSwitch.setImageResource( R.drawable.switch_off );
        }
        
        try {
        	
			// Every shortcut call in this class passes 0L as the second key. On a database error
			// the switch keeps whichever image it already shows.
			if ( new ShortcutDataDao( getHelper() ).shortcutExist( device.getId(), 0L ) ) {
				
				createShortcut.setImageResource( R.drawable.switch_on );
				
			} else {
				
				createShortcut.setImageResource( R.drawable.switch_off );
			}
			
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
        
        deviceName.setText( device.getDeviceName() );
        
        // The icon file is looked up by the device MAC with a .png suffix under the icon
        // directory, and the listener is given this activity.
        imageLoader.displayImageWithListener( deviceIcon, 
				Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png", new ImageSetListener( this ));

    }

    // Creates the shortcut, or deletes it when it cannot be created, then refreshes the switch
    static void toggleShortcut( A1SetActivity activity ) {

        try {

            ShortcutDataDao dao = new ShortcutDataDao( activity.getHelper() );

            // When createShortcut returns false, the shortcut is deleted instead, so one call
            // either adds or removes it. The switch is then set by re-reading the table rather
            // than from which branch ran.
            if( !dao.createShortcut( activity.device.getId(), 0L ) ) {

                dao.deleteShortcut( activity.device.getId(), 0L );
            }

            if( dao.shortcutExist( activity.device.getId(), 0L ) ) {

                activity.createShortcut.setImageResource( R.drawable.switch_on );

            } else {

                activity.createShortcut.setImageResource( R.drawable.switch_off );
            }

        } catch (SQLException e) {

            e.printStackTrace();
        }
    }
}
