/*
 * Handles a tap on a device in the command picker of S1SelectCommandActivity by choosing the next
 * step from the device type. Plain switches get an open or close menu, and some types get their
 * own menus or state queries through static helpers on the activity. M1, smart light and curtain
 * devices open a separate picker screen. The type tests run in order and the first match wins,
 * while any type matching none falls through to startAirDeviceSelect; menu listeners such as
 * SelectCommandSwitchListener hand the chosen command back to the activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectCommandItemClick implements android.widget.AdapterView.OnItemClickListener {

    final S1SelectCommandActivity activity;

    SelectCommandItemClick(S1SelectCommandActivity s1SelectCommandActivity) {
        activity = s1SelectCommandActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes displayedDevices, so that list must stay in step with the rows on
        // screen.
        ManageDevice device = activity.displayedDevices.get(position);
        
        // switch-like devices only offer open / close
        if(device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI || device.getDeviceType() == DeviceType.SP_MINI_V2 || 
                device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType() == DeviceType.SP3S_US || 
                device.getDeviceType() == DeviceType.SP_MINI_PLUS2 ||
                device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || 
                device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX || device.getDeviceType() == DeviceType.SP_MINI_PLUS || 
                device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A || device.getDeviceType() == DeviceType.HONYAR_SWITCH1) {

            // In the test above, the OEM bounds are exclusive, and && binds tighter than ||, so
            // that pair acts as one term. Entry 0 here is open and entry 1 is close, matching
            // SelectCommandSwitchListener, which treats index 0 as open and any other index as
            // close.
            String items[] = {
                activity.getString(R.string.format_device_open, 
                		activity.displayedDevices.get(position).getDeviceName()), activity.getString(R.string.format_device_close, 
                		activity.displayedDevices.get(position).getDeviceName())
            };
            TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_order), items, "", new SelectCommandSwitchListener(this, device));
        } else if(device.getDeviceType() == DeviceType.SP_MINI_CC) {
        	// The same array is both shown and given to MiniLightControlListener, so its labels
        	// line up with the chosen index.
        	String items[] = activity.getResources().getStringArray(R.array.spmini_light_control_array);
            TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_order), items, "", 
                    new MiniLightControlListener(this, device, items));
        } else
        if(device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
        	// HONYAR_SWITCH2 gets its own dialog through a static helper instead of the two-item
        	// menu.
        	S1SelectCommandActivity.showHonyarSwitch2Dialog(activity, device);
        } else
        if(device.getDeviceType() == DeviceType.M1) {
            Intent intent = new Intent();
            // Logs the device's string form at error level before the M1 picker opens.
            Log.e("selectCommand", new StringBuilder().append(device).toString());
            intent.putExtra("INTENT_DEVICE", device);
            // All three picker screens receive the tapped device and, under INTENT_SENSOR, the
            // type of RmtApplaction.currentDevice rather than the tapped device's type.
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectM1Activity.class);
            activity.startActivity(intent);
        } else
        if(device.getDeviceType() == DeviceType.SMART_LIGHT) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectSmartLightActivity.class);
            activity.startActivity(intent);
        } else
        if( device.getDeviceType() == DeviceType.DOOYA_CURTAIN||device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2||device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW){

            Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectDooYaActivity.class);
            activity.startActivity(intent);
        }
        else {
            if(device.getDeviceType() == DeviceType.HONYAR_MS3) {
            	// HONYAR_MS3 is handled by the helper named showHonyarMs1Dialog.
            	S1SelectCommandActivity.showHonyarMs1Dialog(activity, device);
            } else
            if(device.getDeviceType() == DeviceType.HONYAR_MS4 || device.getDeviceType() == DeviceType.HONYAR_NEW_MS4 || device.getDeviceType() == DeviceType.NEW_SWITCH1 || 
                    device.getDeviceType() == DeviceType.NEW_SWITCH2 || device.getDeviceType() == DeviceType.NEW_SWITCH3 || device.getDeviceType() == DeviceType.TW2_1 || 
                    device.getDeviceType() == DeviceType.TW2_2 || device.getDeviceType() == DeviceType.TW2_3) {
                // These eight types share the multi-switch dialog.
                S1SelectCommandActivity.showMultiSwitchDialog(activity, device);
            } else
            if(device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || 
                    device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
                // These scene and main panel types go through queryHonyarMs4State.
                S1SelectCommandActivity.queryHonyarMs4State(activity, device);
            } else
            if(device.getDeviceType() == DeviceType.LIGHTMATES_A) {
                S1SelectCommandActivity.queryDeviceState(activity, device);
            } else {
                // This is the fallback for every type not matched above, so a type that needs its
                // own handling must be tested before this branch.
                S1SelectCommandActivity.startAirDeviceSelect(activity, device);
            }
        }
    }
}
