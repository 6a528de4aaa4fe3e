package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class BongEditOptionListener implements TitledMenuDialog.TitledMenuClickListener {
   final BongEditActivity activity;
   final int position;
   
   BongEditOptionListener(BongEditActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }
   
   @Override
   public final void onClick(int index) {
      // Index 0 and index 1 both reopen the command picker for position, and differ only in
      // appendMode. Index 2 removes that entry and refreshes the list and the command text.
      switch (index) {
         case 0:
            // appendMode is set before startSetCommand so that the result sees the chosen
            // mode.
            this.activity.appendMode = true;
            BongEditActivity.startSetCommand(this.activity, this.position);
            break;
         case 1:
            this.activity.appendMode = false;
            BongEditActivity.startSetCommand(this.activity, this.position);
            break;
         case 2:
            this.activity.contents.remove(this.position);
            this.activity.contentAdapter.notifyDataSetChanged();
            this.activity.refreshCommandText();
            break;
         default:
            break;
      }
   }
}
