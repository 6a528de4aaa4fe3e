/*
 * Closes the local video activity when a click reaches doOnClick through DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VideoBackClickListener extends DelayedClickListener {
  final IPCLocalVideoActivity activity;

  VideoBackClickListener(IPCLocalVideoActivity the) {
    activity = the;
  }

  public final void doOnClick(View paramView)
  {
    this.activity.finish();
  }
}
