/*
 * Handler that advances a ProgressRunner by one unit for each message with what 16. It updates the
 * main progress and records the time of the step.
 */
package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler
{

    ProgressHandler(TouchProgress.ProgressRunner progressrunner, TouchProgress touchprogress)
    {
        super();
        runner = progressrunner;
        touchProgress = touchprogress;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 16:
            // Messages that arrive after the runner stops are ignored.
            if(runner.running)
            {
                runner.current += 1.0F;
                runner.progress.setMainProgress((int)runner.current);
                runner.lastTime = System.currentTimeMillis();
                // On reaching max, a repeating progress is stopped and started again with the same
                // interval; otherwise it just stops.
                if(runner.current >= runner.progress.max)
                {
                    if(runner.progress.repeat)
                    {
                        runner.stop();
                        runner.start(runner.interval);
                        break;
                    }
                    runner.stop();
                }
            }
            break;

        default:
            // Other message codes do nothing.
            break;
        }
    }

    final TouchProgress.ProgressRunner runner;
    final TouchProgress touchProgress;
}
