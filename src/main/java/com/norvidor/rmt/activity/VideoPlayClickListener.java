/*
 * Plays one local video file in the activity's shared VideoView. It shows the player layout and
 * makes it clickable, attaches a fresh MediaController, sets the file path as the URI and starts
 * playback.
 */
package com.norvidor.rmt.activity;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import java.io.File;

final class VideoPlayClickListener implements View.OnClickListener {
  final IPCLocalVideoActivity.LocalVideoAdapter outer;
  final File file;

  VideoPlayClickListener(IPCLocalVideoActivity.LocalVideoAdapter localVideoAdapter, File file) {
    outer = localVideoAdapter;
    this.file = file;
  }

  public final void onClick(View arg1)
  {
    this.outer.activity.playVideoLayout.setVisibility(View.VISIBLE);
    // A clickable layout takes the taps itself, so they do not reach the list underneath.
    this.outer.activity.playVideoLayout.setClickable(true);
    Uri uri = Uri.parse(this.file.getAbsolutePath());
    // A new MediaController is created on every play tap and replaces the previous one.
    this.outer.activity.videoView.setMediaController(new MediaController(this.outer.activity));
    this.outer.activity.videoView.setVideoURI(uri);
    this.outer.activity.videoView.start();
    this.outer.activity.videoView.requestFocus();
  }
}
