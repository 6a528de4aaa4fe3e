/*
 * Returns the tapped action row to the caller as INTENT_INDEX, then closes the screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BongSetActionItemClickListener implements AdapterView.OnItemClickListener {
   final BongSetActionActivity activity;
   
   BongSetActionItemClickListener(BongSetActionActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent();
      // Row p gives p + 6, e.g. row 2 gives 8. Any row past 3 leaves INTENT_INDEX unset but still
      // returns RESULT_OK.
      switch (position) {
         case 0:
            intent.putExtra("INTENT_INDEX", 6);
            break;
         case 1:
            intent.putExtra("INTENT_INDEX", 7);
            break;
         case 2:
            intent.putExtra("INTENT_INDEX", 8);
            break;
         case 3:
            intent.putExtra("INTENT_INDEX", 9);
            break;
         default:
            break;
      }
      // setResult runs before finish so the caller receives the intent.
      this.activity.setResult(-1, intent);
      this.activity.finish();
   }
}
