/*
 * Checks the bong edit screen before saving. The content list must be non-empty and a trigger must
 * be set, or a hint toast is shown; only then does SaveBongTask start.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class BongEditSaveClickListener extends DelayedClickListener {
   final BongEditActivity activity;

   BongEditSaveClickListener(BongEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doOnClick(View view) {
      if (this.activity.contents.isEmpty()) {
         AppHelper.showToastRes(this.activity.context, R.string.bong_set_command_hint);
      } else if (this.activity.trigger == Integer.MAX_VALUE) {
         AppHelper.showToastRes(this.activity.context, R.string.bong_set_action_hint);
      } else {
         this.activity.new SaveBongTask().execute(new Void[0]);
      }
   }
}
