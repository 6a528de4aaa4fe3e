package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Routes a tapped device to the menu or screen that fits its type. Branches are tried in order and
 * the first match wins. paramInt must be a valid index into activity.devices.
 */
final class SelectDeviceItemClickListener
      implements AdapterView.OnItemClickListener {
  final IPCSelectDeviceActivity activity;

  SelectDeviceItemClickListener(IPCSelectDeviceActivity the) {
    activity = the;
  }

  public final void onItemClick(AdapterView<?> arg1, View paramView, int paramInt, long paramLong)
  {
    // Every type strictly between 30000 and 31000 also gets the open/close menu, so 30030 is
    // matched twice.
    Intent localIntent;
    // These device types only offer an open or close order
    if ((this.activity.devices.get(paramInt).getDeviceType() == 0) || (this.activity.devices.get(paramInt).getDeviceType() == 10001)
        || (this.activity.devices.get(paramInt).getDeviceType() == 10016) || (this.activity.devices.get(paramInt).getDeviceType() == 10024)
        || (this.activity.devices.get(paramInt).getDeviceType() == 30030) || (this.activity.devices.get(paramInt).getDeviceType() == 38010)
        || (this.activity.devices.get(paramInt).getDeviceType() == 38009) || (this.activity.devices.get(paramInt).getDeviceType() == 38012)
        || (this.activity.devices.get(paramInt).getDeviceType() == 31001) || (this.activity.devices.get(paramInt).getDeviceType() == 31002)
        || ((this.activity.devices.get(paramInt).getDeviceType() > 30000) && (this.activity.devices.get(paramInt).getDeviceType() < 31000))
        || (this.activity.devices.get(paramInt).getDeviceType() == 10038) || (this.activity.devices.get(paramInt).getDeviceType() == 10009)
        || (this.activity.devices.get(paramInt).getDeviceType() == 10010) || (this.activity.devices.get(paramInt).getDeviceType() == 10011)) {
      // Item 0 is open and item 1 is close. DeviceSwitchOrderCallback depends on that order.
      String[] arrayOfString = new String[2];
      arrayOfString[0] = this.activity.getString(R.string.format_device_open, this.activity.devices.get(paramInt).getDeviceName());
      arrayOfString[1] = this.activity.getString(R.string.format_device_close, this.activity.devices.get(paramInt).getDeviceName());
      TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), arrayOfString, "", new DeviceSwitchOrderCallback(this, paramInt));
    }
    else if (this.activity.devices.get(paramInt).getDeviceType() == 10035) {
      // This array's entries must line up with the four cases of DeviceSwitchStateCallback, in
      // order.
      String[] arr = this.activity.getResources().getStringArray(R.array.spmini_light_control_array);
      TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), arr, "", new DeviceSwitchStateCallback(this, paramInt));
    }
    else if (this.activity.devices.get(paramInt).getDeviceType() == 10012) {
      IPCSelectDeviceActivity.showHonyarSwitch2Dialog(this.activity, this.activity.devices.get(paramInt));
    }
    else if (this.activity.devices.get(paramInt).getDeviceType() == 10015) {
      // INTENT_SENSOR carries the type of RmtApplaction.currentDevice, not the tapped device, so
      // currentDevice must be set before this runs.
      localIntent = new Intent();
      localIntent.putExtra("INTENT_DEVICE", this.activity.devices.get(paramInt));
      localIntent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      localIntent.setClass(this.activity, SelectM1Activity.class);
      this.activity.startActivity(localIntent);
    }
    else if (this.activity.devices.get(paramInt).getDeviceType() == 15) {
      // The extras are the same as in the branch above. Only the target screen differs.
      localIntent = new Intent();
      localIntent.putExtra("INTENT_DEVICE", this.activity.devices.get(paramInt));
      localIntent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      localIntent.setClass(this.activity, SelectSmartLightActivity.class);
      this.activity.startActivity(localIntent);
    } else if ((this.activity.devices.get(paramInt).getDeviceType() == 45) || (this.activity.devices.get(paramInt).getDeviceType() == 20045) || (this.activity.devices.get(paramInt).getDeviceType() == 20290)) {
      // Types 45, 20045 and 20290 share this screen.
      localIntent = new Intent();
      localIntent.putExtra("INTENT_DEVICE", this.activity.devices.get(paramInt));
      localIntent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      localIntent.setClass(this.activity, SelectDooYaActivity.class);
      this.activity.startActivity(localIntent);
    } else if (this.activity.devices.get(paramInt).getDeviceType() == 10019) {
      // The static helpers below build their own menus from the device passed in.
      IPCSelectDeviceActivity.showHonyarMs1Dialog(this.activity, this.activity.devices.get(paramInt));
    } else if ((this.activity.devices.get(paramInt).getDeviceType() == 20149) || (this.activity.devices.get(paramInt).getDeviceType() == 20186) || (this.activity.devices.get(paramInt).getDeviceType() == 20198) || (this.activity.devices.get(paramInt).getDeviceType() == 20206) || (this.activity.devices.get(paramInt).getDeviceType() == 20207) || (this.activity.devices.get(paramInt).getDeviceType() == 20276) || (this.activity.devices.get(paramInt).getDeviceType() == 20277) || (this.activity.devices.get(paramInt).getDeviceType() == 20278))
    {
      IPCSelectDeviceActivity.showHonyarSwitchDialog(this.activity, this.activity.devices.get(paramInt));
    } else if ((this.activity.devices.get(paramInt).getDeviceType() == 10020) || (this.activity.devices.get(paramInt).getDeviceType() == 10021) || (this.activity.devices.get(paramInt).getDeviceType() == 10022) || (this.activity.devices.get(paramInt).getDeviceType() == 10023))
    {
      IPCSelectDeviceActivity.queryDeviceInfo(this.activity, this.activity.devices.get(paramInt));
    } else if (this.activity.devices.get(paramInt).getDeviceType() == 20073) {
      IPCSelectDeviceActivity.queryDeviceStatus(this.activity, this.activity.devices.get(paramInt));
    }
    else {
      // Any type not matched above opens the air conditioner or air device picker, chosen by its
      // relate data; a new type needs its own branch to get a different screen.
      IPCSelectDeviceActivity.startSuperAcSelect(this.activity, this.activity.devices.get(paramInt));
    }
  }
}
