/*
 * Timer task that passes the view's currentValue to its listener when it fires, if a listener is
 * set.
 */
package com.norvidor.rmt.view;

import java.util.TimerTask;

final class CyclViewTimerTask extends TimerTask
{

    CyclViewTimerTask(MiCyclView micyclview)
    {
        super();
        view = micyclview;
    }

    @Override
    public final void run()
    {
        // Runs on the Timer thread, so onSelected is called off the UI thread.
        if(view.listener != null)
            view.listener.onSelected(view.currentValue);
    }

    final MiCyclView view;
}
