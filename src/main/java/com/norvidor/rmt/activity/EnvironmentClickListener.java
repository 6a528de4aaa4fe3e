/*
 * Opens IPCSelectTriggerActivity for a result, carrying the current ifttt so the trigger screen
 * can edit it. The result comes back to the setting activity under request code 100.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EnvironmentClickListener extends DelayedClickListener {
  final IPCSetIFTTTActivity activity;

  EnvironmentClickListener(IPCSetIFTTTActivity activity) {
    this.activity = activity;
  }

  public final void doOnClick(View v)
  {
    Intent intent = new Intent(this.activity, IPCSelectTriggerActivity.class);
    intent.putExtra("IFTTT", this.activity.ifttt);
    this.activity.startActivityForResult(intent, 100);
    this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
  }
}
