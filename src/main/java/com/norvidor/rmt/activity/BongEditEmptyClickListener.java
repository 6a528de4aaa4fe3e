/*
 * Click handler whose doOnClick is empty, so clicks on the view it is attached to do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BongEditEmptyClickListener extends DelayedClickListener {
   final BongEditActivity activity;
   
   BongEditEmptyClickListener(BongEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doOnClick(View view) {
   }
}
