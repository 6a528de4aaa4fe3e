/*
 * Finishes the command picker with the chosen option. The device id is sent, the menu index
 * becomes the action, and the label is the device name followed by the option text.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandNameListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final String[] options;
   final ManageDevice device;
   
   BongSetCommandNameListener(BongSetCommandActivity activity, String[] options, ManageDevice device) {
      this.activity = activity;
      this.options = options;
      this.device = device;
   }
   
   @Override
   public final void onClick(int index) {
      // An index at or past options.length produces no result, and the screen stays open.
      if (index < this.options.length) {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         intent.putExtra("INTENT_ACTION", (long) index);
         intent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.options[index]);
         this.activity.setResult(-1, intent);
         // finish comes after setResult, and the roll-down animation then applies to this closing.
         this.activity.finish();
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
