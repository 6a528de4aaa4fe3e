/*
 * Opens BongSetCommandActivity for a result under request code 2.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BongEditSetCommandClickListener extends DelayedClickListener {
   final BongEditActivity activity;
   
   BongEditSetCommandClickListener(BongEditActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void doOnClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, BongSetCommandActivity.class);
      // Code 2 must stay distinct from code 1, which the action picker uses, or the returned
      // result would be misread.
      this.activity.startActivityForResult(intent, 2);
   }
}
