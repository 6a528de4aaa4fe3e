/*
 * Drives the wheel's scroll animation. Each message advances the scroller and scrolls by the
 * change since lastScrollY. The handler then reposts the same code until the scroller finishes.
 * Code 0 ends with alignItem; any other code ends with endScroll.
 */
package com.norvidor.rmt.view;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler
{

    WheelScrollHandler(WheelView wheelview)
    {
        super();
        wheelView = wheelview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // The delta is the old position minus the new one; moving from 100 to 90 scrolls by 10.
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if(delta != 0)
            WheelView.doScroll(wheelView, delta);
        // Forcing finish once the final Y is reached stops the repost loop from spinning.
        if(Math.abs(currY - wheelView.scroller.getFinalY()) <= 0)
        {
            wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if(!wheelView.scroller.isFinished())
            wheelView.scrollHandler.sendEmptyMessage(message.what);
        else
        if(message.what == 0)
            wheelView.alignItem();
        else
            wheelView.endScroll();
    }

    final WheelView wheelView;
}
