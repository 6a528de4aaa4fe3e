/*
 * Turns gestures into wheel motion. onDown stops a scroll already in progress. onScroll moves the
 * wheel by the finger's drag. onFling starts the view's scroller and then lets WheelView carry the
 * scroll and align to an item.
 */
package com.norvidor.rmt.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{

    WheelGestureListener(WheelView wheelview)
    {
        super();
        wheelView = wheelview;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        // Returns true only when it stops a running scroll, so the gesture is consumed.
        if(wheelView.scrolling)
        {
            wheelView.scroller.forceFinished(true);
            wheelView.cancelScroll();
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        wheelView.beginScroll();
        // distanceY is the last position minus the current one, so negating it gives the finger's
        // own movement.
        WheelView.doScroll(wheelView, (int)(-distanceY));
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        int maxY;
        int minY;
        // Absolute scroll position. For item 3, item height 40 and offset 5, this is 125.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollOffset;
        float velocity;
        // A cyclic wheel may fling without bounds.
        if(wheelView.cyclic)
            maxY = Integer.MAX_VALUE;
        else
            maxY = wheelView.adapter.getItemCount() * wheelView.getItemHeight();
        if(wheelView.cyclic)
            minY = -maxY;
        else
            minY = 0;
        velocity = -velocityY;
        // The velocity is inverted and halved, so a fling moves half as fast.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int)velocity / 2, 0, 0, minY, maxY);
        WheelView.startScrollThenAlign(wheelView);
        return true;
    }

    final WheelView wheelView;
}
