/*
 * Sends a tapped device in the command picker to the dialog or query that matches its device type.
 * The checks form one if-else chain, so only the first matching branch runs, and any type not
 * listed falls through to openSuperAcActivity. position indexes the activity's devices list
 * directly, so that list must match the rows shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;

final class BongSetCommandItemClickListener implements AdapterView.OnItemClickListener {
   final BongSetCommandActivity activity;
   
   BongSetCommandItemClickListener(BongSetCommandActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      ManageDevice device = this.activity.devices.get(position);
      // Each group of device types opens its own command picker.
      if (device.getDeviceType() == DeviceType.M1) {
         BongSetCommandActivity.showM1SourceDialog(this.activity, device);
      } else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
         BongSetCommandActivity.showHonyarSwitch2Dialog(this.activity, device);
      } else if (device.getDeviceType() == DeviceType.HONYAR_MS3) {
         BongSetCommandActivity.showHonyarMs1Dialog(this.activity, device);
      } else if ((device.getDeviceType() == DeviceType.HONYAR_MS4) || (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4)) {
         // HONYAR_MS4 and HONYAR_NEW_MS4 share the power strip dialog.
         BongSetCommandActivity.showPowerStripDialog(this.activity, device);
      } else if ((device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A) || (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) || (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800) || (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480)) {
         // These four types start a device info query instead of opening a dialog directly.
         BongSetCommandActivity.startDeviceInfoQuery(this.activity, device);
      } else if ((device.getDeviceType() == DeviceType.DOOYA_CURTAIN) || (device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2) || (device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
         // The three DOOYA curtain types share showLightBrightDialog.
         BongSetCommandActivity.showLightBrightDialog(this.activity, device);
      } else if ((device.getDeviceType() == DeviceType.SP1) || (device.getDeviceType() == DeviceType.SP2) || (device.getDeviceType() == DeviceType.SP_MINI) || (device.getDeviceType() == DeviceType.SP_MINI_V2) || (device.getDeviceType() == DeviceType.SP_MINI_HYC)
         || (device.getDeviceType() == DeviceType.SP3S_EU) || (device.getDeviceType() == DeviceType.SP3S_US) || (device.getDeviceType() == DeviceType.SP_MINI_PLUS2) || (device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2) || (device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2)
         || ((device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN) && (device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX))
            || (device.getDeviceType() == DeviceType.SP_MINI_PLUS) || (device.getDeviceType() == DeviceType.HONYAR_SP2_10A) || (device.getDeviceType() == DeviceType.HONYAR_SP2_16A) || (device.getDeviceType() == DeviceType.HONYAR_SWITCH1)) {
         // Besides the SP types listed one by one, any type strictly between SP_MINI2_OEM_MIN and
         // SP_MINI2_OEM_MAX lands here. The two bounds themselves do not.
         BongSetCommandActivity.showSpStatusDialog(this.activity, device);
      } else if (device.getDeviceType() == DeviceType.SP_MINI_CC) {
         // SP_MINI_CC gets its own light dialog rather than the SP status dialog.
         BongSetCommandActivity.showSpminiLightDialog(this.activity, device);
      } else if (device.getDeviceType() == DeviceType.LIGHTMATES_A) {
         // LIGHTMATES_A starts a status query rather than a dialog.
         BongSetCommandActivity.startDeviceStatusQuery(this.activity, device);
      } else {
         // Every type not matched above, including unknown ones, opens this activity.
         BongSetCommandActivity.openSuperAcActivity(this.activity, device);
      }
   }
}
