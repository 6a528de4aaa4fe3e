/*
 * Handles a device option menu in the command picker. Indexes 0 to 3 open a switch status dialog
 * for a further choice, and higher indexes return a result and close.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandDeviceOptionAltListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final ManageDevice device;
   final String[] options;
   
   BongSetCommandDeviceOptionAltListener(BongSetCommandActivity activity, ManageDevice device, String[] options) {
      this.activity = activity;
      this.device = device;
      this.options = options;
   }
   
   @Override
   public final void onClick(int index) {
      // options[index] is read without a bound check on both paths, so options must hold an entry
      // for every index the menu can report.
      if (index < 4) {
         BongSetCommandActivity.showSwitchStatusDialog(this.activity, this.device, this.options[index], index);
      } else {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         // Index 4 gives action 8 and any higher index gives 9, e.g. index 5 gives 9. The label
         // joins the device name and the option text.
         intent.putExtra("INTENT_ACTION", (long) (index == 4 ? 8 : 9));
         intent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.options[index]);
         this.activity.setResult(-1, intent);
         this.activity.finish();
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
