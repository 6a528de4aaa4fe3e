package com.norvidor.rmt.view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

/**
 * After a layout pass, copies the pager's current page into the strip's currentPosition. It then
 * scrolls the strip to that tab with offset 0, so the strip matches the pager.
 */
final class TabLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    TabLayoutListener(PagerSlidingTabStrip pagerslidingtabstrip)
    {
        strip = pagerslidingtabstrip;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout()
    {
        strip.currentPosition = strip.pager.getCurrentItem();
        PagerSlidingTabStrip.scrollToChild(strip, strip.currentPosition, 0);
    }

    final PagerSlidingTabStrip strip;
}
