/*
 * Routes a tap on the device list by the tapped device's type. Plain switch types get a two-row
 * open or close menu, and SP_MINI_CC gets a four-state menu. Some types go to a dialog helper or a
 * query call on IPCSelectDeviceActivity, and others open a dedicated selection screen. Every type
 * not matched falls to startSuperAcSelect.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectDeviceItemClickListener
      implements AdapterView.OnItemClickListener {
  final IPCSelectDeviceActivity activity;

  SelectDeviceItemClickListener(IPCSelectDeviceActivity activity) {
    this.activity = activity;
  }

  /**
   * Each branch reads the device again through devices.get(position), so position must index the
   * same list the adapter shows. The type checks run top to bottom, and the first one that matches
   * wins.
   */
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent;
    // These device types only offer an open or close order
    if ((this.activity.devices.get(position).getDeviceType() == DeviceType.SP1) || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP2)
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI) || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI_V2)
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI_HYC) || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP3S_EU)
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP3S_US) || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI_PLUS2)
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SP2_10A_2) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SP2_16A_2)
        || ((this.activity.devices.get(position).getDeviceType() > DeviceType.SP_MINI2_OEM_MIN) && (this.activity.devices.get(position).getDeviceType() < DeviceType.SP_MINI2_OEM_MAX))
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI_PLUS) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SP2_10A)
        || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SP2_16A) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SWITCH1)) {
      // The SP_MINI2_OEM range test above is exclusive: a type equal to either bound fails it and
      // goes on to the later branches. The rows come in a fixed order, open then close, because
      // DeviceSwitchOrderCallback reads index 0 as state 1 and index 1 as state 0.
      String[] items = new String[2];
      items[0] = this.activity.getString(R.string.format_device_open, this.activity.devices.get(position).getDeviceName());
      items[1] = this.activity.getString(R.string.format_device_close, this.activity.devices.get(position).getDeviceName());
      TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), items, "", new DeviceSwitchOrderCallback(this, position));
    }
    else if (this.activity.devices.get(position).getDeviceType() == DeviceType.SP_MINI_CC) {
      // DeviceSwitchStateCallback maps indexes 0 to 3 of this array to states 3, 1, 2 and 0. The
      // array must keep that order, or the wrong state gets saved.
      String[] arr = this.activity.getResources().getStringArray(R.array.spmini_light_control_array);
      TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), arr, "", new DeviceSwitchStateCallback(this, position));
    }
    else if (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SWITCH2) {
      // The activity's dialog helper handles HONYAR_SWITCH2 entirely, with no callback created
      // here.
      IPCSelectDeviceActivity.showHonyarSwitch2Dialog(this.activity, this.activity.devices.get(position));
    }
    else if (this.activity.devices.get(position).getDeviceType() == DeviceType.M1) {
      // The M1, SMART_LIGHT and three curtain branches each open their own screen with the same
      // two extras: the device and the type of RmtApplaction.currentDevice as INTENT_SENSOR.
      // currentDevice must therefore be set before the tap.
      intent = new Intent();
      intent.putExtra("INTENT_DEVICE", this.activity.devices.get(position));
      intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      intent.setClass(this.activity, SelectM1Activity.class);
      this.activity.startActivity(intent);
    }
    else if (this.activity.devices.get(position).getDeviceType() == DeviceType.SMART_LIGHT) {
      intent = new Intent();
      intent.putExtra("INTENT_DEVICE", this.activity.devices.get(position));
      intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      intent.setClass(this.activity, SelectSmartLightActivity.class);
      this.activity.startActivity(intent);
    } else if ((this.activity.devices.get(position).getDeviceType() == DeviceType.DOOYA_CURTAIN) || (this.activity.devices.get(position).getDeviceType() == DeviceType.DOOYA_CURTAIN_V2) || (this.activity.devices.get(position).getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
      intent = new Intent();
      intent.putExtra("INTENT_DEVICE", this.activity.devices.get(position));
      intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
      intent.setClass(this.activity, SelectDooYaActivity.class);
      this.activity.startActivity(intent);
    } else if (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_MS3) {
      // HONYAR_MS3 goes to showHonyarMs1Dialog on the activity.
      IPCSelectDeviceActivity.showHonyarMs1Dialog(this.activity, this.activity.devices.get(position));
    } else if ((this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_MS4) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_NEW_MS4) || (this.activity.devices.get(position).getDeviceType() == DeviceType.NEW_SWITCH1) || (this.activity.devices.get(position).getDeviceType() == DeviceType.NEW_SWITCH2) || (this.activity.devices.get(position).getDeviceType() == DeviceType.NEW_SWITCH3) || (this.activity.devices.get(position).getDeviceType() == DeviceType.TW2_1) || (this.activity.devices.get(position).getDeviceType() == DeviceType.TW2_2) || (this.activity.devices.get(position).getDeviceType() == DeviceType.TW2_3))
    {
      // HONYAR_MS4, HONYAR_NEW_MS4, NEW_SWITCH1 to 3 and TW2_1 to 3 share one switch dialog
      // helper.
      IPCSelectDeviceActivity.showHonyarSwitchDialog(this.activity, this.activity.devices.get(position));
    } else if ((this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SL_SCENE_A) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800) || (this.activity.devices.get(position).getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480))
    {
      // The scene and main SL types call queryDeviceInfo, while LIGHTMATES_A calls
      // queryDeviceStatus. Neither opens a screen directly from here.
      IPCSelectDeviceActivity.queryDeviceInfo(this.activity, this.activity.devices.get(position));
    } else if (this.activity.devices.get(position).getDeviceType() == DeviceType.LIGHTMATES_A) {
      IPCSelectDeviceActivity.queryDeviceStatus(this.activity, this.activity.devices.get(position));
    }
    else {
      // Any type not matched above opens the air conditioner or air device picker, chosen by its
      // relate data; a new type needs its own branch to get a different screen.
      IPCSelectDeviceActivity.startSuperAcSelect(this.activity, this.activity.devices.get(position));
    }
  }
}
