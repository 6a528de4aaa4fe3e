/*
 * Opens BongEditActivity for the tapped row. It passes that row's entry under INTENT_ACTION and
 * sets INTENT_EDIT_TYPE to true.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class BongCommandItemClickListener implements AdapterView.OnItemClickListener {
   final BongCommandListActivity activity;
   
   BongCommandItemClickListener(BongCommandListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent();
      intent.setClass(this.activity.context, BongEditActivity.class);
      // position indexes bongList directly, so the list must match the adapter's rows. The cast
      // picks the Serializable overload of putExtra.
      intent.putExtra("INTENT_ACTION", (Serializable)this.activity.bongList.get(position));
      intent.putExtra("INTENT_EDIT_TYPE", true);
      this.activity.startActivity(intent);
   }
}
