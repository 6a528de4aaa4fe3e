package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BongSetCommandDeviceOptionListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongSetCommandActivity activity;
   final ManageDevice device;
   final String[] options;
   
   BongSetCommandDeviceOptionListener(BongSetCommandActivity activity, ManageDevice device, String[] options) {
      this.activity = activity;
      this.device = device;
      this.options = options;
   }
   
   @Override
   public final void onClick(int index) {
      // Indexes 0 to 3 go to showSwitchStatusDialog for a further step. Index 4 returns action 8, and any
      // higher index returns 9. options[index] is read with no length check, so every reported
      // index must exist in options.
      if (index < 4) {
         BongSetCommandActivity.showSwitchStatusDialog(this.activity, this.device, this.options[index], index);
      } else {
         Intent intent = new Intent();
         intent.putExtra("INTENT_DEVICE_ID", this.device.getId());
         intent.putExtra("INTENT_ACTION", (long) (index == 4 ? 8 : 9));
         intent.putExtra("INTENT_NAME", this.device.getDeviceName() + this.options[index]);
         this.activity.setResult(-1, intent);
         this.activity.finish();
         this.activity.overridePendingTransition(0, R.anim.roll_down);
      }
   }
}
