package com.norvidor.rmt.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The energy graph's rightmost point is drawn inside the view and answers a tap. */
@RunWith(RobolectricTestRunner.class)
public class SpminiPlusEnergyLineGraphTest {

    @Test
    public void theRightmostPointAnswersATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpminiPlusEnergyLineGraph graph = new SpminiPlusEnergyLineGraph(activity);
        ShapeContainer line = new ShapeContainer();
        for (int i = 0; i < 3; i++) {
            ShapeNode node = new ShapeNode();
            node.x = i;
            node.y = 5;
            node.text = "0" + i + ":00";
            line.addShape(node);
        }
        graph.addLine(line);
        int[] tapped = {-1};
        graph.setOnPointClickedListener((lineIndex, pointIndex, value) -> tapped[0] = pointIndex);
        graph.layout(0, 0, 600, 400);
        // a canvas wider than the view, so nothing drawn past its right edge fails the draw
        graph.draw(new Canvas(Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888)));

        // the last point sits one margin in from the right edge; equal values sit one margin up
        int margin = (int) (31f * activity.getResources().getDisplayMetrics().density + 0.5f);
        long t = SystemClock.uptimeMillis();
        graph.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600 - margin, 400 - margin, 0));
        graph.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 600 - margin, 400 - margin, 0));
        assertEquals(2, tapped[0]);
    }
}
