package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * A round direction pad. A press on its upper, right, lower or left part shows that part's pressed
 * image and reports 0, 1, 2 or 3 to the listener; held down, it reports again every 200 ms.
 */
public class MiCyclView extends View {

    /** Backgrounds in the order normal, up, right, down, left. */
    private int[] bgList;
    CyclSelectListener listener;
    /** The part pressed: 0 up, 1 right, 2 down, 3 left. */
    int currentValue;
    private Timer timer;

    public MiCyclView(Context context) {
        super(context);
    }

    public MiCyclView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiCyclView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBgList(int[] bgList) {
        this.bgList = bgList;
        setBackgroundResource(bgList[0]);
    }

    public void setOnItemLongListener(CyclSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            if (Math.abs(dx) > Math.abs(dy)) {
                currentValue = dx > 0 ? 1 : 3;
            } else {
                currentValue = dy < 0 ? 0 : 2;
            }
            if (bgList != null) {
                setBackgroundResource(bgList[currentValue + 1]);
            }
            if (listener != null) {
                listener.onSelected(currentValue);
            }
            cancelTimer();
            timer = new Timer();
            timer.schedule(new CyclViewTimerTask(this), 500, 200);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            cancelTimer();
            if (bgList != null) {
                setBackgroundResource(bgList[0]);
            }
            break;
        }
        return true;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CyclSelectListener {
        /** position: 0 up, 1 right, 2 down, 3 left. */
        void onSelected(int position);
    }
}
