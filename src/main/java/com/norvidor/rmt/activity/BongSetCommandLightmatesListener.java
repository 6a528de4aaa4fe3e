/*
 * Device update callback that opens SelectLightmatesSlActivity for the updated device, with
 * INTENT_SENSOR -1 and INTENT_FROM_EAIR false.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class BongSetCommandLightmatesListener implements DeviceOperator.DeviceUpdateListener {
   final BongSetCommandActivity activity;

   BongSetCommandLightmatesListener(BongSetCommandActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDeviceUpdated(ManageDevice device) {
      Intent intent = new Intent();
      intent.putExtra("INTENT_SENSOR", -1);
      intent.putExtra("INTENT_DEVICE", device);
      intent.putExtra("INTENT_FROM_EAIR", false);
      intent.setClass(activity, SelectLightmatesSlActivity.class);
      // The picker is not finished, so it stays in the back stack below the new screen.
      activity.startActivity(intent);
   }
}
