/*
 * Hides the playback layout when the MediaPlayer reports that the video has ended, so the overlay
 * goes away without a stop tap.
 */
package com.norvidor.rmt.activity;

import android.media.MediaPlayer;
import android.view.View;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  final IPCLocalVideoActivity activity;

  VideoCompletionListener(IPCLocalVideoActivity activity) {
    this.activity = activity;
  }

  public final void onCompletion(MediaPlayer arg1)
  {
    this.activity.playVideoLayout.setVisibility(View.GONE);
  }
}
