package com.norvidor.rmt.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A circle progress that fills while it is held down, one unit every 10 ms, and empties when it is
 * let go. With repeat set it starts over each time it is full.
 */
public class TouchProgress extends CircleProgress {

    boolean repeat;
    private final ProgressRunner runner = new ProgressRunner(this);

    public TouchProgress(Context context) {
        super(context);
    }

    public TouchProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            runner.start(10);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            runner.stop();
            setMainProgress(0);
            break;
        }
        return true;
    }

    /** Sends message 16 to its ProgressHandler every interval ms while running. */
    static final class ProgressRunner {
        final TouchProgress progress;
        final Handler handler;
        boolean running;
        float current;
        long lastTime;
        int interval;
        private Timer timer;

        ProgressRunner(TouchProgress touchProgress) {
            progress = touchProgress;
            handler = new ProgressHandler(this, touchProgress);
        }

        final synchronized void start(int interval) {
            if (running) {
                return;
            }
            this.interval = interval;
            running = true;
            current = 0;
            progress.setMainProgress(0);
            timer = new Timer();
            timer.schedule(new TickTask(handler), interval, interval);
        }

        final synchronized void stop() {
            if (!running) {
                return;
            }
            running = false;
            timer.cancel();
            timer = null;
        }
    }

    static final class TickTask extends TimerTask {
        final Handler handler;

        TickTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void run() {
            handler.obtainMessage(16).sendToTarget();
        }
    }
}
