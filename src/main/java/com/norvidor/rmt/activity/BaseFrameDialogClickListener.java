/*
 * Dialog button handler that clears the application state through the outer frame activity's
 * application, ignoring which button was pressed.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

final class BaseFrameDialogClickListener implements DialogInterface.OnClickListener {
   final BaseFrameActivity.MediaStateReceiver helper;
   
   BaseFrameDialogClickListener(BaseFrameActivity.MediaStateReceiver helper) {
      this.helper = helper;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.helper.outer.application.clearAppState();
   }
}
