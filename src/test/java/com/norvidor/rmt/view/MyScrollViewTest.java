package com.norvidor.rmt.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bouncing scroll view moves its content only as far as the finger moves. */
@RunWith(RobolectricTestRunner.class)
public class MyScrollViewTest {

    private static void touch(MyScrollView view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
    }

    /** A drag that starts at the top edge after a drag in the middle does not jump on its first move. */
    @Test
    public void aNewDragAtTheTopStartsWhereTheFingerIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyScrollView scroll = new MyScrollView(activity);
        View content = new View(activity);
        scroll.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        scroll.onFinishInflate();
        scroll.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);

        // a short drag in the middle, away from both edges
        scroll.scrollTo(0, 50);
        touch(scroll, MotionEvent.ACTION_DOWN, 100);
        touch(scroll, MotionEvent.ACTION_MOVE, 96);
        touch(scroll, MotionEvent.ACTION_UP, 96);

        // then a new drag at the top, far below where the last one ended
        scroll.scrollTo(0, 0);
        touch(scroll, MotionEvent.ACTION_DOWN, 300);
        touch(scroll, MotionEvent.ACTION_MOVE, 300);

        assertEquals(0, content.getTop());
    }
}
