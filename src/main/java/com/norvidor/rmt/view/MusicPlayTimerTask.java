/*
 * Timer task that posts message 0 to the view's refreshHandler. The redraw then happens on the
 * handler's thread, not on the Timer thread.
 */
package com.norvidor.rmt.view;

import java.util.TimerTask;

final class MusicPlayTimerTask extends TimerTask
{

    MusicPlayTimerTask(MusicPlayView musicplayview)
    {
        super();
        view = musicplayview;
    }

    @Override
    public final void run()
    {
        view.refreshHandler.sendEmptyMessage(0);
    }

    final MusicPlayView view;
}
