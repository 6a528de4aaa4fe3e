package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.ManageDevice;

final class BongSetCommandItemClickListener implements AdapterView.OnItemClickListener {
   final BongSetCommandActivity activity;
   
   BongSetCommandItemClickListener(BongSetCommandActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes devices directly, so the list must match the adapter's order.
      ManageDevice device = this.activity.devices.get(position);
      // Each group of device types opens its own command picker.
      if (device.getDeviceType() == 10015) {
         BongSetCommandActivity.showM1SourceDialog(this.activity, device);
      } else if (device.getDeviceType() == 10012) {
         BongSetCommandActivity.showHonyarSwitch2Dialog(this.activity, device);
      } else if (device.getDeviceType() == 10019) {
         BongSetCommandActivity.showHonyarMs1Dialog(this.activity, device);
      } else if ((device.getDeviceType() == 20149) || (device.getDeviceType() == 20186)) {
         BongSetCommandActivity.showPowerStripDialog(this.activity, device);
      } else if ((device.getDeviceType() == 10020) || (device.getDeviceType() == 10021) || (device.getDeviceType() == 10022) || (device.getDeviceType() == 10023)) {
         BongSetCommandActivity.startDeviceInfoQuery(this.activity, device);
      } else if ((device.getDeviceType() == 45) || (device.getDeviceType() == 20045) || (device.getDeviceType() == 20290)) {
         BongSetCommandActivity.showLightBrightDialog(this.activity, device);
      } else if ((device.getDeviceType() == 0) || (device.getDeviceType() == 10001) || (device.getDeviceType() == 10016) || (device.getDeviceType() == 10024) || (device.getDeviceType() == 30030)
         || (device.getDeviceType() == 38010) || (device.getDeviceType() == 38009) || (device.getDeviceType() == 38012) || (device.getDeviceType() == 31001) || (device.getDeviceType() == 31002)
         || ((device.getDeviceType() > 30000) && (device.getDeviceType() < 31000))
            || (device.getDeviceType() == 10038) || (device.getDeviceType() == 10009) || (device.getDeviceType() == 10010) || (device.getDeviceType() == 10011)) {
         BongSetCommandActivity.showSpStatusDialog(this.activity, device);
      } else if (device.getDeviceType() == 10035) {
         BongSetCommandActivity.showSpminiLightDialog(this.activity, device);
      } else if (device.getDeviceType() == 20073) {
         BongSetCommandActivity.startDeviceStatusQuery(this.activity, device);
      } else {
         // Every type not listed above reaches this branch, including negative values and any new
         // type.
         BongSetCommandActivity.openSuperAcActivity(this.activity, device);
      }
   }
}
