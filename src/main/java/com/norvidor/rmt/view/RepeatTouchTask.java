/*
 * Timer task that calls the listener's onRepeat with the held view each time it fires, on the
 * Timer thread.
 */
package com.norvidor.rmt.view;

import android.view.View;

import java.util.TimerTask;

final class RepeatTouchTask extends TimerTask
{

    RepeatTouchTask(RepeatTouchListener repeattouchlistener, View view)
    {
        super();
        listener = repeattouchlistener;
        this.view = view;
    }

    @Override
    public final void run()
    {
        listener.onRepeat(view);
    }

    final RepeatTouchListener listener;
    final View view;
}
