/*
 * Rewinds a media player to position 0 whenever playback completes, so the next start on that
 * player plays the clip from the beginning.
 */
package com.norvidor.rmt.activity;

import android.media.MediaPlayer;

final class QRCaptureCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final QRCaptureActivity activity;


    QRCaptureCompletionListener(QRCaptureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        mediaPlayer.seekTo(0);
    }
}
