/*
 * Opens IPCSetTimeActivity for a result, carrying the current ifttt. It uses request code 100, the
 * same code as the trigger screen, so that code alone cannot tell the two results apart.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimeClickListener extends DelayedClickListener {
  final IPCSetIFTTTActivity activity;

  TimeClickListener(IPCSetIFTTTActivity the) {
    activity = the;
  }

  public final void doOnClick(View paramView)
  {
    Intent intent = new Intent(this.activity, IPCSetTimeActivity.class);
    intent.putExtra("IFTTT", this.activity.ifttt);
    this.activity.startActivityForResult(intent, 100);
    this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
  }
}
