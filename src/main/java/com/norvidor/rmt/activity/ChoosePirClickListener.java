/*
 * Opens a titled menu of the PIR trigger choices for the trigger-selection activity;
 * PirChoiceCallback receives the picked index, writes it into that activity's ifttt and hands it
 * back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class ChoosePirClickListener extends DelayedClickListener {
  final IPCSelectTriggerActivity activity;

  ChoosePirClickListener(IPCSelectTriggerActivity the) {
    activity = the;
  }

  public final void doOnClick(View paramView)
  {
    TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.choose_pir), this.activity.getResources().getStringArray(R.array.camera_pir_array), new PirChoiceCallback(this));
  }
}
