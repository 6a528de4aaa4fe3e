package com.norvidor.rmt.view;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's scene pager tells a hold from a drag. */
@RunWith(RobolectricTestRunner.class)
public class ChildViewPagerTest {

    /** A finger dragged 150 px down over the pager and kept there past the hold time is no hold. */
    @Test
    public void verticalDragIsNoHold() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChildViewPager pager = new ChildViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        new FrameLayout(activity).addView(pager);
        final boolean[] held = {false};
        pager.setOnSingleTouchListener(new ChildViewPager.SingleTouchListener() {
            @Override
            public void onTap(boolean onLeft) {
            }

            @Override
            public void onHold(boolean onLeft) {
                held[0] = true;
            }
        });
        long t = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        Thread.sleep(1000);
        assertFalse("a vertical drag was taken as a hold", held[0]);
    }
}
