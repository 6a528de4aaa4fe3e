package com.norvidor.rmt.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Sends a tapped device to the command picker for its type. Branches are checked in order and the
 * first match wins, so types listed in the switch group never reach the later branches.
 */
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
        if(device.getDeviceType() == 10001 || device.getDeviceType() == 10016 || device.getDeviceType() == 10024 || 
                device.getDeviceType() == 30030 || device.getDeviceType() == 38010 || device.getDeviceType() == 38009 || 
                device.getDeviceType() == 38012 ||
                device.getDeviceType() == 31001 || device.getDeviceType() == 31002 || 
                device.getDeviceType() > 30000 && device.getDeviceType() < 31000 || device.getDeviceType() == 10038 || 
                device.getDeviceType() == 10009 || device.getDeviceType() == 10010 || device.getDeviceType() == 10011) {

            // Two fixed entries: index 0 opens and index 1 closes. SelectCommandSwitchListener
            // relies on this order.
            String items[] = {
                activity.getString(R.string.format_device_open, 
                		activity.displayedDevices.get(position).getDeviceName()), activity.getString(R.string.format_device_close, 
                		activity.displayedDevices.get(position).getDeviceName())
            };
            TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_order), items, "", new SelectCommandSwitchListener(this, device));
        } else if(device.getDeviceType() == 10035) {
        	// The menu texts come from a resource array; their order must match the four rows
        	// MiniLightControlListener handles.
        	String items[] = activity.getResources().getStringArray(R.array.spmini_light_control_array);
            TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_order), items, "", 
                    new MiniLightControlListener(this, device, items));
        } else
        if(device.getDeviceType() == 10012) {
        	// These types build their command menus inside the activity rather than in a separate
        	// picker.
        	S1SelectCommandActivity.showHonyarSwitch2Dialog(activity, device);
        } else
        if(device.getDeviceType() == 10015) {
            // The selected device and the current device's type are both passed to the picker.
            Intent intent = new Intent();
            Log.e("selectCommand", new StringBuilder().append(device).toString());
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectM1Activity.class);
            activity.startActivity(intent);
        } else
        if(device.getDeviceType() == 15) {
            // Type 15 gets its own light picker, with the same two extras.
            Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectSmartLightActivity.class);
            activity.startActivity(intent);
        } else
        if( device.getDeviceType() == 45||device.getDeviceType() == 20045||device.getDeviceType() == 20290){

            // Types 45, 20045 and 20290 share the DooYa picker, with the same two extras.
            Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(activity, SelectDooYaActivity.class);
            activity.startActivity(intent);
        }
        else {
            // The remaining types are handled inside this activity; any type not matched below
            // falls back to the generic command list.
            if(device.getDeviceType() == 10019) {
            	S1SelectCommandActivity.showHonyarMs1Dialog(activity, device);
            } else
            if(device.getDeviceType() == 20149 || device.getDeviceType() == 20186 || device.getDeviceType() == 20198 || 
                    device.getDeviceType() == 20206 || device.getDeviceType() == 20207 || device.getDeviceType() == 20276 || 
                    device.getDeviceType() == 20277 || device.getDeviceType() == 20278) {
                // These socket types share one multi-socket menu.
                S1SelectCommandActivity.showMultiSwitchDialog(activity, device);
            } else
            if(device.getDeviceType() == 10020 || device.getDeviceType() == 10021 || device.getDeviceType() == 10022 || 
                    device.getDeviceType() == 10023) {
                // Types 10020 to 10023 share the multi-channel menu.
                S1SelectCommandActivity.queryHonyarMs4State(activity, device);
            } else
            if(device.getDeviceType() == 20073) {
                S1SelectCommandActivity.queryDeviceState(activity, device);
            } else {
                S1SelectCommandActivity.startAirDeviceSelect(activity, device);
            }
        }
    }
}
