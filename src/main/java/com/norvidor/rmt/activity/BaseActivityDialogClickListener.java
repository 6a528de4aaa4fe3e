/*
 * Dialog button handler that clears the application state through the outer activity's
 * mApplication, whichever button index is reported.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

final class BaseActivityDialogClickListener implements DialogInterface.OnClickListener {
   final BaseActivity.MediaStateReceiver helper;

   BaseActivityDialogClickListener(BaseActivity.MediaStateReceiver helper) {
      this.helper = helper;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.helper.outer.mApplication.clearAppState();
   }
}
