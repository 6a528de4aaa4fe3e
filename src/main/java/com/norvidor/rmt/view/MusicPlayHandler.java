package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that redraws its MusicPlayView and advances the view's tick counter once per message.
 * MusicPlayTimerTask sends these messages.
 */
final class MusicPlayHandler extends Handler
{

    MusicPlayHandler(MusicPlayView musicplayview)
    {
        super();
        view = musicplayview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        MusicPlayView musicplayview = view;
        musicplayview.invalidate();
        // tick wraps to 0 at Integer.MAX_VALUE instead of overflowing to a negative value.
        if(musicplayview.tick < Integer.MAX_VALUE)
        {
            musicplayview.tick = 1 + musicplayview.tick;
            return;
        } else
        {
            musicplayview.tick = 0;
            return;
        }
    }

    final MusicPlayView view;
}
