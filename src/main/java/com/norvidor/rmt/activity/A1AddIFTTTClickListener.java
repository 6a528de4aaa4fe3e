/*
 * Click handler that opens the device-selection screen. It passes the activity's ifttt value under
 * INTENT_ACTION and plays a roll-up transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class A1AddIFTTTClickListener extends DelayedClickListener {
   final A1AddIFTTTActivity activity;
   
   A1AddIFTTTClickListener(A1AddIFTTTActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void doOnClick(View view) {
      Intent intent = new Intent();
      intent.putExtra("INTENT_ACTION", this.activity.ifttt);
      intent.setClass(this.activity, A1SelectDeviceAvtivity.class);
      this.activity.startActivity(intent);
      // overridePendingTransition has to come right after startActivity to apply to this
      // transition.
      this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
   }
}
