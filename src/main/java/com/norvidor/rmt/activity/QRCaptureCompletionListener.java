package com.norvidor.rmt.activity;

import android.media.MediaPlayer;

final class QRCaptureCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final QRCaptureActivity activity;


    QRCaptureCompletionListener(QRCaptureActivity qrcaptureactivity)
    {
        activity = qrcaptureactivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        // Rewinds the player to the start after each completion, so a later start replays from the
        // beginning.
        mediaplayer.seekTo(0);
    }
}
