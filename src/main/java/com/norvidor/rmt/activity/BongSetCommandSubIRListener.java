package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class BongSetCommandSubIRListener implements AdapterView.OnItemClickListener {
   final BongSetCommandActivity activity;

   BongSetCommandSubIRListener(BongSetCommandActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes subIrTables directly. The chosen table goes to openSubRmMenu together
      // with this activity.
      BongSetCommandActivity.openSubRmMenu(activity, activity.subIrTables.get(position));
   }
}
