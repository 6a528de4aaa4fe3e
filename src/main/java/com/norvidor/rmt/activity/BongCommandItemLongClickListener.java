/*
 * A long press on a row opens the delete dialog for that row's entry in bongList.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class BongCommandItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final BongCommandListActivity activity;
   
   BongCommandItemLongClickListener(BongCommandListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      BongCommandListActivity.showDeleteDialog(this.activity, this.activity.bongList.get(position));
      // Returning true consumes the long press, so the ordinary item click does not also fire.
      return true;
   }
}
