/*
 * Handles the delete dialog buttons for one bong entry. Index 0 starts the activity's
 * DeleteBongTask for the stored BongData, and any other index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.BongData;
import com.norvidor.rmt.view.AlertDialogs;

final class BongCommandDeleteListener implements AlertDialogs.ButtonListener {
   final BongCommandListActivity activity;
   final BongData data;
   
   BongCommandDeleteListener(BongCommandListActivity activity, BongData data) {
      this.activity = activity;
      this.data = data;
   }
   
   @Override
   public final void onClick(int index) {
      switch (index) {
         case 0:
            // DeleteBongTask is an inner class, so it must be created through the activity
            // instance.
            this.activity.new DeleteBongTask().execute(new BongData[] { this.data });
            break;
         default:
            break;
      }
   }
}
