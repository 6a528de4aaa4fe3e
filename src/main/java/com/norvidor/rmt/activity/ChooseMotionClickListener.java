/*
 * Opens a titled menu of the motion trigger choices for the trigger-selection activity;
 * MotionChoiceCallback receives the picked index, writes it into that activity's ifttt and hands
 * it back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class ChooseMotionClickListener extends DelayedClickListener {
  final IPCSelectTriggerActivity activity;

  ChooseMotionClickListener(IPCSelectTriggerActivity the) {
    activity = the;
  }

  public final void doOnClick(View paramView)
  {
    TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.choose_motion), this.activity.getResources().getStringArray(R.array.camera_move_array), new MotionChoiceCallback(this));
  }
}
