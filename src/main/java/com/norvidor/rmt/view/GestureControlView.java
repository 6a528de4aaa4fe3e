/*
 * Full-area touchpad that takes every touch event itself: a marker image follows the finger while
 * pressed. On lift the stroke is classified as a tap, a back swipe or a swipe up, down, left or
 * right, reported through GestureListener and shown by flashing an arrow image. Between events it
 * keeps the press position and time and the swipeStartX/swipeTurnX pair used to spot a
 * left-then-right turn. It also keeps a Timer that runs GestureControlTimerTask on a background
 * thread while the finger rests.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;

import java.util.Timer;

/**
 * 手势控制面板
 */
public class GestureControlView extends FrameLayout {
    ImageView moveView;
    ImageView arrowView;
    private int downX, downY;
    private long downTime;
    private LayoutParams moveLayoutParams;
    LayoutParams arrowLayoutParams;
    private Animation alphaInOutAnimation;
    private Animation blinkAnimation;
    private Context context;
    /**
     * -1 means unset; swipeStartX follows the finger while it travels left of the press point,
     * swipeTurnX records where it then came back right, and both reset on each press.
     */
    private int swipeStartX = -1, swipeTurnX = -1;
    Timer holdTimer = null;
    GestureListener listener;

    public GestureControlView(Context context) {
        super(context);
        initView(context);
    }

    public GestureControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * moveView goes in at index 0 so the centred arrowView draws above it, and its top-left
     * gravity makes its margins act as coordinates. The blink fades in over 200 ms and repeats
     * once.
     */
    private void initView(Context context) {
        this.context = context;
        moveView = new ImageView(context);
        moveView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_press_in);
        moveLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moveLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        moveView.setLayoutParams(moveLayoutParams);
        moveView.setVisibility(View.GONE);
        addView(moveView, 0);
        arrowView = new ImageView(context);
        arrowLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLayoutParams.gravity = Gravity.CENTER;
        arrowView.setLayoutParams(arrowLayoutParams);
        addView(arrowView);
        alphaInOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in_out);
        alphaInOutAnimation.setAnimationListener(new GestureHintAnimationListener(this));
        blinkAnimation = new AlphaAnimation(0, 1);
        blinkAnimation.setDuration(200);
        blinkAnimation.setRepeatCount(1);
        blinkAnimation.setAnimationListener(new GestureTouchpadAnimationListener(this));
    }

    public void setMoveViewBg(int resid) {
        moveView.setBackgroundResource(resid);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handles events here instead of passing them to children or onTouchEvent, and returns
        // true for every action so the whole stroke keeps arriving.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_press_in);
                swipeTurnX = -1;
                swipeStartX = -1;
                arrowView.setVisibility(View.GONE);
                moveView.setVisibility(View.VISIBLE);
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                downTime = System.currentTimeMillis();
                // Raw screen coordinates are shifted up by Settings.statusBarHeight and by half
                // the marker's width on both axes to centre it on the finger.
                moveLayoutParams.topMargin = downY - Settings.statusBarHeight - moveView.getWidth() / 2;
                moveLayoutParams.leftMargin = downX - moveView.getWidth() / 2;
                moveView.setLayoutParams(moveLayoutParams);
                // At most one hold timer exists. It first fires 500 ms after the press, then every
                // 200 ms, until the finger lifts, moves more than 10 px, or the press is cancelled.
                if (holdTimer == null) {
                    holdTimer = new Timer();
                    holdTimer.schedule(new GestureControlTimerTask(this), 500, 200);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (holdTimer != null) {
                    holdTimer.cancel();
                    holdTimer = null;
                }
                // A tap needs under 15 dp of travel on each axis and under 500 ms; at density 2,
                // 15 dp is 30 px.
                if (Math.abs(downX - ev.getRawX()) < dpToPx(15)
                        && Math.abs(downY - ev.getRawY()) < dpToPx(15)
                        && System.currentTimeMillis() - downTime < 500) {
                    moveView.startAnimation(blinkAnimation);
                    if (listener != null) {
                        listener.onClick();
                    }
                } else if (swipeTurnX != -1
                        && ev.getRawX() - swipeTurnX > dpToPx(20)) {
                    arrowView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_back);
                    arrowView.startAnimation(alphaInOutAnimation);
                    if (listener != null) {
                        listener.onSwipeBack();
                    }
                } else {
                    // The axis with more travel decides, and that travel must exceed 100 dp: at
                    // density 2, dx −250 and dy 40 give left. A stroke that is neither a tap nor
                    // long enough fires nothing, as does a slow press with little travel.
                    float swipeGap_x = ev.getRawX() - downX;
                    float swipeGap_y = ev.getRawY() - downY;
                    if (Math.abs(swipeGap_x) > Math.abs(swipeGap_y)) {
                        if (swipeGap_x < -dpToPx(100)) {
                            arrowView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_left);
                            arrowView.startAnimation(alphaInOutAnimation);
                            if (listener != null) {
                                listener.onSwipeLeft();
                            }
                        } else if (swipeGap_x > dpToPx(100)) {
                            arrowView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_right);
                            arrowView.startAnimation(alphaInOutAnimation);
                            if (listener != null) {
                                listener.onSwipeRight();
                            }
                        }
                    } else {
                        if (swipeGap_y < -dpToPx(100)) {
                            arrowView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_up);
                            arrowView.startAnimation(alphaInOutAnimation);
                            if (listener != null) {
                                listener.onSwipeUp();
                            }
                        } else if (swipeGap_y > dpToPx(100)) {
                            arrowView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_down);
                            arrowView.startAnimation(alphaInOutAnimation);
                            if (listener != null) {
                                listener.onSwipeDown();
                            }
                        }
                    }
                }
                moveView.setVisibility(View.GONE);
                break;
            // Cancel only clears the timer and hides the marker; no listener callback runs.
            case MotionEvent.ACTION_CANCEL:
                if (holdTimer != null) {
                    holdTimer.cancel();
                    holdTimer = null;
                }
                moveView.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLayoutParams.topMargin = (int) (ev.getRawY() - Settings.statusBarHeight) - moveView.getWidth() / 2;
                moveLayoutParams.leftMargin = (int) ev.getRawX() - moveView.getWidth() / 2;
                moveView.setLayoutParams(moveLayoutParams);
                // Only moves over 50 dp left of the press count. At density 1 with the press at
                // 300, moves to 240 and 230 set swipeStartX to each. A move to 235 sets swipeTurnX
                // 235 and freezes swipeStartX. Lifting at 260 is 25 past the turn, so back fires.
                if (ev.getRawX() - downX < -dpToPx(50)) {
                    if (swipeStartX != -1 && ev.getRawX() - swipeStartX > 0) {
                        swipeTurnX = (int) ev.getRawX();
                    }
                    if (swipeTurnX == -1) {
                        swipeStartX = (int) ev.getRawX();
                    }
                }
                // This threshold is in raw pixels, not dp like the others.
                if (Math.abs(ev.getRawX() - downX) > 10
                        || Math.abs(ev.getRawY() - downY) > 10) {
                    if (holdTimer != null) {
                        holdTimer.cancel();
                        holdTimer = null;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 2.75 is 41.25,
     * giving 41.
     */
    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Callbacks fired by dispatchTouchEvent come on lift, at most one per stroke.
     */
    public interface GestureListener {
        public void onGestureIdle();

        public void onSwipeUp();

        public void onSwipeDown();

        public void onSwipeLeft();

        public void onSwipeRight();

        public void onSwipeBack();

        public void onClick();
    }

    /**
     * May be null; each call site checks before notifying.
     */
    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so its task stops once the view leaves the window.
        super.onDetachedFromWindow();
        if (holdTimer != null) {
            holdTimer.cancel();
            holdTimer = null;
        }
    }
}
