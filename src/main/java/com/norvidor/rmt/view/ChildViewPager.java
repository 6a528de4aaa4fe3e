/*
 * A ViewPager for use inside a scrolling parent. It intercepts every touch and blocks the parent
 * while a horizontal swipe can still change pages. It hands the gesture back at the first or last
 * page. A quick release near the press point is reported as a tap, with whether it fell in the
 * left half of Settings.screenWidth. A ChildViewPagerTask is scheduled 800 ms after a press and
 * cancelled on release, on cancel or on a vertical move beyond 100 px.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvidor.rmt.common.Settings;

import java.util.Timer;
import java.util.TimerTask;

public class ChildViewPager extends ViewPager {

    /**
     * Where the last ACTION_DOWN landed; it is compared with currentPoint on release for the 5 px
     * tap test.
     */
    PointF downPoint  = new PointF();

    private Timer  timer;
    PointF         currentPoint = new PointF();
    /**
     * Wall-clock time of the last ACTION_DOWN, used for the 500 ms tap limit.
     */
    long           pressTime;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Claims every gesture, including those starting on child views, so all touches go through
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);

            // Only one task is pending at a time, so a DOWN while a timer exists does not
            // reschedule it.
            if (timer == null) {
                timer = new Timer();
                TimerTask task = new ChildViewPagerTask(this);
                timer.schedule(task, 800);
            }
            
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int disX = (int) (currentPoint.x - downPoint.x);
            int disY = (int) (currentPoint.y - downPoint.y);
            int currentItem = getCurrentItem();
            // Index of the last page; an adapter must already be set here.
            int count = getAdapter().getCount() - 1;
            // For a mostly horizontal drag, swiping right on page 0 or left on the last page lets
            // the parent intercept; any other horizontal drag keeps it blocked. Example: disX 40
            // and disY 10 on page 0 release the parent.
            if (Math.abs(disX) > Math.abs(disY)) {
                if (disX > 0 && currentItem == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (disX < 0 && currentItem == count) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // A vertical drag over 100 px only cancels the timer; the parent stays blocked
                // from the DOWN.
                if (Math.abs(disY) > 100) {
                    cancelTimer();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            cancelTimer();
            // A release within 5 px on both axes skips super. It counts as a tap only within 500
            // ms; onTap gets whether the press was left of Settings.screenWidth / 2.
            if (currentPoint.x >= downPoint.x -5 && currentPoint.x <= downPoint.x +5
                    &&currentPoint.y >= downPoint.y -5 && currentPoint.y <= downPoint.y +5 ) {
                if (System.currentTimeMillis() - pressTime <= 500) {
                    float evX = downPoint.x;
                    if (singleTouchListener != null) {
                        singleTouchListener.onTap(evX < Settings.screenWidth / 2);
                    }
                }
                return true;
            }
         
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            cancelTimer();
            // Returns interception to the parent so later gestures are not held by this pager.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);

    }

    /**
     * Nulling the field lets the next DOWN schedule a fresh task, since a cancelled Timer cannot
     * be reused.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    SingleTouchListener singleTouchListener;

    public void setOnSingleTouchListener(SingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }

    /**
     * onTap is called from this class on a quick release; onHold is not called in this class.
     */
    public interface SingleTouchListener {

        public void onTap(boolean onLeft);

        public void onHold(boolean onLeft);
    }
}
