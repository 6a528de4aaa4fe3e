/*
 * Calls onRepeat while the view is held down. ACTION_DOWN starts a Timer that fires at once and
 * then every 200 ms. ACTION_UP or ACTION_CANCEL cancels it and clears the field. onRepeat runs on
 * the Timer thread.
 */
package com.norvidor.rmt.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

public abstract class RepeatTouchListener
    implements View.OnTouchListener
{

    public RepeatTouchListener()
    {
        repeatTimer = null;
    }

    public abstract void onRepeat(View view);

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        case 0: // ACTION_DOWN
            // The null check stops a second DOWN from starting a second Timer.
            if(repeatTimer == null)
            {
                repeatTimer = new Timer();
                repeatTimer.schedule(new RepeatTouchTask(this, view), 0L, 200L);
            }
            break;

        case 1: // ACTION_UP
            if(repeatTimer != null)
            {
                repeatTimer.cancel();
                repeatTimer = null;
            }
            break;

        case 3: // ACTION_CANCEL
            if(repeatTimer != null)
            {
                repeatTimer.cancel();
                repeatTimer = null;
            }
            break;

        default:
            // Every path returns false, so the event is not consumed and the view's own touch
            // handling still runs.
            return false;

        case 2: // ACTION_MOVE
            break;
        }
        return false;
    }

    Timer repeatTimer;
}
