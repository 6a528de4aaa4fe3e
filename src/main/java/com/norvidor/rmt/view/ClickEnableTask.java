/*
 * Timer task that sets mEnable back to true on its DelayedClickListener, which lets that listener
 * accept clicks again.
 */
package com.norvidor.rmt.view;

import java.util.TimerTask;

final class ClickEnableTask extends TimerTask
{

    ClickEnableTask(DelayedClickListener delayedclicklistener)
    {
        super();
        listener = delayedclicklistener;
    }

    @Override
    public final void run()
    {
        // Runs on the Timer thread, not the UI thread.
        listener.mEnable = true;
    }

    final DelayedClickListener listener;
}
