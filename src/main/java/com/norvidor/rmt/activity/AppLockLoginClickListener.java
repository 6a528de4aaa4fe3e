/*
 * Click handler on the app-lock screen that starts AccountLoginActivity with an explicit intent
 * carrying no extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AppLockLoginClickListener extends DelayedClickListener {
   final AppLockActivity activity;
   
   AppLockLoginClickListener(AppLockActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void doOnClick(View view) {
      Intent intent = new Intent();
      intent.setClass(activity, AccountLoginActivity.class);
      // No finish() follows, so the lock screen stays in the back stack.
      activity.startActivity(intent);
   }
}
