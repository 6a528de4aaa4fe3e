/*
 * Opens BongSetActionActivity for a result under request code 1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BongEditSetActionClickListener extends DelayedClickListener {
   final BongEditActivity activity;

   BongEditSetActionClickListener(BongEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doOnClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, BongSetActionActivity.class);
      // Request code 1 must stay distinct from code 2, which the command picker uses, so the edit
      // activity can tell the two results apart.
      this.activity.startActivityForResult(intent, 1);
   }
}
