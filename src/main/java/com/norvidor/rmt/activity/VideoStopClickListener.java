/*
 * Ends playback from a click on the local video screen, doing by hand what VideoCompletionListener
 * does when a video ends.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VideoStopClickListener extends DelayedClickListener {
  final IPCLocalVideoActivity activity;

  VideoStopClickListener(IPCLocalVideoActivity the) {
    activity = the;
  }

  /**
   * Stops playback and then hides the player layout.
   */
  public final void doOnClick(View paramView)
  {
    // Playback stops before the layout is hidden. The next play tap sets a new URI in any case.
    this.activity.videoView.stopPlayback();
    this.activity.playVideoLayout.setVisibility(View.GONE);
  }
}
