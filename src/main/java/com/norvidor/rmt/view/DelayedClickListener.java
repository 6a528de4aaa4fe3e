/*
 * Gates clicks so only one passes at a time. An accepted click clears mEnable, runs doOnClick, and
 * starts a one-shot Timer. After 50 ms that Timer runs ClickEnableTask to set the flag again, and
 * clicks made before then are ignored.
 */
package com.norvidor.rmt.view;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public abstract class DelayedClickListener
    implements View.OnClickListener
{

    public DelayedClickListener()
    {
        mEnable = true;
    }

    public abstract void doOnClick(View view);

    @Override
    public void onClick(View view)
    {
        if(mEnable)
        {
            mEnable = false;
            doOnClick(view);
            // Each accepted click gets its own Timer and so its own background thread.
            final Timer timer = new Timer();
            final TimerTask enableTask = new ClickEnableTask(this);
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    try
                    {
                        enableTask.run();
                    }
                    finally
                    {
                        // Cancelling in finally ends this Timer's thread even if the enable task
                        // throws.
                        timer.cancel();
                    }
                }
            }, 50L);
        }
    }

    public static final int mDelay = 50;
    public boolean mEnable;
}
