/*
 * Draws a bar chart into an offscreen bitmap and copies that bitmap to the screen on each draw.
 * Base bars are laid out left to right with labels under a baseline, and up bars are drawn over
 * the same slots in a second colour. Both lists are scaled against the tallest base bar. The
 * bitmap is rebuilt only when none exists or clearBars has set needsRebuild; setBaseBars and
 * setUpBars only invalidate.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarGraph extends View {

    /**
     * Each item gets its rectangle, a hit region and a path assigned during the rebuild in onDraw.
     */
    private ArrayList<RegionItem> baseBars = new ArrayList<RegionItem>();
    private ArrayList<RegionItem> upBars = new ArrayList<RegionItem>();

    private Paint paint = new Paint();
    private Path path = new Path();
    private Rect barRect;
    /**
     * Set only by clearBars and reset after a rebuild; without it onDraw keeps reusing the
     * existing bitmap.
     */
    private boolean needsRebuild = false;
    private int baseColor = 0xFF38BDDE;
    private int upColor = 0xFFFFFFFF;

    private Bitmap buffer;

    public BarGraph(Context context) {
        super(context);
    }

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void clearBars() {
        if (!baseBars.isEmpty()) {
            baseBars.clear();
        }
        if (!upBars.isEmpty()) {
            upBars.clear();
        }
        needsRebuild = true;
        postInvalidate();
    }

    public void setBaseBars(ArrayList<RegionItem> bars) {
        baseBars = bars;
        postInvalidate();
    }

    public void setUpBars(ArrayList<RegionItem> bars) {
        upBars = bars;
        postInvalidate();
    }

    public ArrayList<RegionItem> getBars() {
        return baseBars;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (buffer == null || needsRebuild) {
            // Bitmap里使用的是ARGB_4444模式，比较省内存
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawColor(Color.TRANSPARENT);

            // The bottom 40 px hold the baseline, drawn at height - 30, and the labels, drawn at
            // height - 5.
            int usableHeight = getHeight() - 40;

            paint.setColor(0xFF000000);
            paint.setStrokeWidth(2);
            paint.setAlpha(50);
            paint.setAntiAlias(true);
            bufferCanvas.drawLine(0, getHeight() - 40 + 10, getWidth(), getHeight() - 40 + 10,
                    paint);

            // Each bar takes 6 px of spacing and the rest of the width is split evenly. Example:
            // width 300 with 4 bars gives usableWidth 276 and len 69, so bar 1 spans from 6 + 3 +
            // 69 = 78 to 6 + 3 + 138 = 147.
            int usableWidth = getWidth() - 6 * baseBars.size();

            float barMargin = 3f;
            float len = (usableWidth) / (float) baseBars.size();
            barRect = new Rect();

            path.reset();

            // Heights are scaled by the largest base weight; a maximum of 0 becomes 1 to avoid
            // dividing by zero. Example: weight 5 of maximum 10 in a 240 px view gives
            // usableHeight 200 and a top at 200 - 100 = 100.
            float sortWeight = 0;
            for (RegionItem item : baseBars) {
                if (item.sortWeight > sortWeight) {
                    sortWeight = item.sortWeight;
                }
            }
            if (sortWeight == 0) {
                sortWeight = 1;
            }
            int index = 0;
            for (RegionItem item : baseBars) {
                barRect.set((int) (index * 6 + barMargin + index * len),
                        (int) (getHeight() - 40 - item.sortWeight / sortWeight
                                * (usableHeight)),
                        (int) (index * 6 + barMargin + (index + 1) * len),
                        getHeight() - 40);
                path.addRect(
                        new RectF(barRect.left - 4, barRect.top - 4, barRect.right + 4,
                                barRect.bottom + 4), Path.Direction.CW);
                // Every item receives the same Path object, which gathers the padded rectangles of
                // all bars drawn in this rebuild.
                item.path = path;
                item.region = new Region(barRect.left - 4, barRect.top - 4, barRect.right + 4,
                        barRect.bottom + 4);

                paint.setColor(baseColor);
                paint.setAlpha(255);
                bufferCanvas.drawRect(barRect, paint);

                paint.setTextSize(20);
                bufferCanvas.drawText(item.text, (int) ((barRect.left + barRect.right) / 2
                        - paint.measureText(item.text) / 2), getHeight() - 5, paint);

                index++;
            }

            index = 0;
            for (RegionItem item : upBars) {

                // Up bar i reuses slot i of the base layout and the same len and scale, so it is
                // drawn over base bar i.
                barRect.set((int) (index * 6 + barMargin + index * len),
                        (int) (getHeight() - 40 - item.sortWeight / sortWeight
                                * (usableHeight)),
                        (int) (index * 6 + barMargin + (index + 1) * len),
                        getHeight() - 40);
                path.addRect(
                        new RectF(barRect.left - 4, barRect.top - 4, barRect.right + 4,
                                barRect.bottom + 4), Path.Direction.CW);
                item.path = path;
                item.region = new Region(barRect.left - 4, barRect.top - 4, barRect.right + 4,
                        barRect.bottom + 4);

                paint.setColor(upColor);
                paint.setAlpha(255);
                bufferCanvas.drawRect(barRect, paint);
                index++;
            }

            needsRebuild = false;
        }
        // 使用已经缓冲的bitmap重新draw，这个方式会先用bitmap去draw，界面就会很快显示出来
        canvas.drawBitmap(buffer, 0, 0, null);
    }
}
