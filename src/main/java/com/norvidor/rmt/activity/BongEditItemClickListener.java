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
      // Tapping a row opens the edit menu for that row's position. appendMode is left as it was.
      BongEditActivity.showContentMenu(this.helper.outer, this.position);
   }
}
