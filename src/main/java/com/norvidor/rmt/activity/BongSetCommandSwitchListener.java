/*
 * Returns an on/off command for the device. The menu index becomes the action, and the label is
 * built from a format string that takes the device name.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandSwitchListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final String[] options;
   final ManageDevice device;

   BongSetCommandSwitchListener(BongSetCommandActivity activity, String[] options, ManageDevice device) {
      this.activity = activity;
      this.options = options;
      this.device = device;
   }

   @Override
   public final void onClick(int index) {
      // Indexes at or past options.length are dropped, with no result and no close.
      if (index < this.options.length) {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         intent.putExtra("INTENT_ACTION", (long) index);
         // Only index 1 uses the open format. Index 0 and any other in-range index use the close
         // format.
         if (index == 1) {
            intent.putExtra("INTENT_NAME", this.activity.getString(R.string.format_switch_open, this.device.getDeviceName()));
         } else {
            intent.putExtra("INTENT_NAME", this.activity.getString(R.string.format_switch_close, this.device.getDeviceName()));
         }
         this.activity.setResult(-1, intent);
         // finish follows setResult so the result is delivered, and the roll-down animation then
         // applies to this closing.
         this.activity.finish();
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
