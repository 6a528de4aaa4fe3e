/*
 * Finishes the command picker with an action one less than the tapped menu index. The label is the
 * option text alone, without the device name.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandOffsetListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final String[] options;
   final ManageDevice device;
   
   BongSetCommandOffsetListener(BongSetCommandActivity activity, String[] options, ManageDevice device) {
      this.activity = activity;
      this.options = options;
      this.device = device;
   }
   
   @Override
   public final void onClick(int index) {
      // Indexes at or beyond options.length are ignored, so the screen stays open.
      if (index < this.options.length) {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         // Index 0 gives action -1 and index 2 gives action 1.
         intent.putExtra("INTENT_ACTION", (long) (index - 1));
         intent.putExtra("INTENT_NAME", this.options[index]);
         this.activity.setResult(-1, intent);
         this.activity.finish();
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
