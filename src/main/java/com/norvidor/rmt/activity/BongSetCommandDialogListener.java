/*
 * Returns the chosen menu option as the picked command. It sends the device id, the option index
 * as the action, and the device name followed by the option text as the label.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandDialogListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final String[] options;
   final ManageDevice device;
   
   BongSetCommandDialogListener(BongSetCommandActivity activity, String[] options, ManageDevice device) {
      this.activity = activity;
      this.options = options;
      this.device = device;
   }
   
   @Override
   public final void onClick(int index) {
      // Indexes at or past options.length are ignored, and the picker stays open with no result.
      if (index < this.options.length) {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         intent.putExtra("INTENT_ACTION", (long) index);
         intent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.options[index]);
         this.activity.setResult(-1, intent);
         this.activity.finish();
         // The roll-down animation plays for this closing because it follows finish.
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
