package com.norvidor.rmt.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The floating microphone button: dragging moves it about the screen (through the window layout
 * params it was added with), a tap clicks it.
 */
public class MicroButton extends ImageView {
    public static int buttonWidth = 120;
    public static int buttonHeight = 120;
    public static WindowManager.LayoutParams floatLayoutParams;

    private final WindowManager windowManager;
    private final int touchSlop;
    private float downRawX, downRawY;
    private int startX, startY;
    private boolean dragged;

    public MicroButton(Context context) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (floatLayoutParams == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = floatLayoutParams.x;
                startY = floatLayoutParams.y;
                dragged = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    floatLayoutParams.x = startX + (int) dx;
                    floatLayoutParams.y = startY + (int) dy;
                    windowManager.updateViewLayout(this, floatLayoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragged) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
