/*
 * Click handler that opens BongEditActivity for a new command. It passes INTENT_EDIT_TYPE false
 * and no INTENT_ACTION, unlike the item click handler, which passes true and the tapped entry.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BongCommandAddClickListener extends DelayedClickListener {
   final BongCommandListActivity activity;
   
   BongCommandAddClickListener(BongCommandListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void doOnClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, BongEditActivity.class);
      intent.putExtra("INTENT_EDIT_TYPE", false);
      this.activity.startActivity(intent);
   }
}
