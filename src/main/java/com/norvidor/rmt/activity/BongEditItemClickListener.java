package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BongEditItemClickListener extends DelayedClickListener {
   final BongEditActivity.ContentListAdapter helper;
   final int position;
   
   BongEditItemClickListener(BongEditActivity.ContentListAdapter helper, int position) {
      this.helper = helper;
      this.position = position;
   }
   
   @Override
   public final void doOnClick(View view) {
      // Tapping a row reopens the trigger for that row's position. appendMode is left as it was.
      BongEditActivity.showTrigger(this.helper.outer, this.position);
   }
}
