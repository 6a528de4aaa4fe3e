/*
 * Plots the nodes of ShapeContainer lines as connected polylines in a padded area under a gray top
 * bar. For lines marked closed, it also draws each node's marker, value label and text and stores
 * a hit area on the node. Every draw rescans the data ranges unless setRangeY fixed Y, and maps
 * nodes linearly so larger y sits higher. onTouchEvent tests the stored hit areas: a press selects
 * a node, which the next draw highlights, and a release inside a node is reported to the
 * OnPointClickedListener.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SpminiPlusEnergyLineGraph extends View {

    /**
     * Used as the padding on the left, right, top and bottom of the plot area in onDraw.
     */
    private int                                topMargin;

    private int                                topBarHeight;

    private OnPointClickedListener             pointClickListener;

    private Bitmap                             cachedBitmap;

    private ArrayList<ShapeContainer>          lines;

    private Paint                              linePaint;

    /**
     * Lower bound of the Y range: set by setRangeY, or overwritten by getMinY with the smallest
     * node y when no range is fixed.
     */
    private float                              minY;

    private float                              rangeMinX;

    private float                              maxY;

    private float                              cachedMaxX;

    private int                                lineStrokeWidth;

    private int                                pointRadius;

    private int                                circleRadius;

    private int                                labelTextSize;

    /**
     * Only setRangeY sets this and nothing here clears it, so once set the Y range stays fixed for
     * this view.
     */
    private boolean                            hasFixedRange;

    private int                                fillLineIndex;

    /**
     * Running number of the pressed node counted over closed lines only, or -1 for none; addLine
     * and clearGraph reset it.
     */
    private int                                selectedPoint;

    private boolean                            dirty;

    private int                                subValue;

    private boolean                            showVScale;
    
    private String                             unit;

    private int valueBaseline;

    public SpminiPlusEnergyLineGraph(Context context){
        super(context);
        lines = new ArrayList<ShapeContainer>();
        linePaint = new Paint();
        minY = 0;
        rangeMinX = 0;
        maxY = 0;
        cachedMaxX = 0;
        hasFixedRange = false;
        fillLineIndex = -1;
        selectedPoint = -1;
        dirty = false;
        subValue = Integer.MAX_VALUE;
        showVScale = true;
        initDimensions(context);
    }

    public SpminiPlusEnergyLineGraph(Context context, AttributeSet atts){
        super(context, atts);
        lines = new ArrayList<ShapeContainer>();
        linePaint = new Paint();
        minY = 0;
        rangeMinX = 0;
        maxY = 0;
        cachedMaxX = 0;
        hasFixedRange = false;
        fillLineIndex = -1;
        selectedPoint = -1;
        dirty = false;
        subValue = Integer.MAX_VALUE;
        showVScale = true;
        initDimensions(context);
    }

    /**
     * Rounds dp sizes to pixels; at density 2, topMargin is 62 px, circleRadius 30 px and
     * topBarHeight 60 px.
     */
    private void initDimensions(Context context) {
        float scaleFactor = context.getResources().getDisplayMetrics().density;

        topMargin        = (int) (31f * scaleFactor + 0.5f);
        lineStrokeWidth  = (int)  (2f * scaleFactor + 0.5f);
        pointRadius      = (int)  (5f * scaleFactor + 0.5f);
        labelTextSize    = (int) (12f * scaleFactor + 0.5f);
        circleRadius     = (int) (15f * scaleFactor + 0.5f);
        topBarHeight     = (int) (30f * scaleFactor + 0.5f);
        valueBaseline    = (int) (20f * scaleFactor + 0.5f);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrawVScale(boolean draw) {
        showVScale = draw;
    }

    /**
     * Replaces all current lines with the given one, so afterwards the graph holds exactly one
     * line. The selection is cleared because its running number referred to the old nodes.
     */
    public final void addLine(ShapeContainer shapeContainer) {
        selectedPoint = -1;
        while (lines.size() > 0) {
            lines.remove(0);
        }
        dirty = true;
        postInvalidate();
        lines.add(shapeContainer);
        dirty = true;
        postInvalidate();
    }

    /** Removes every line and the selection. */
    public final void clearGraph() {
        selectedPoint = -1;
        lines.clear();
        dirty = true;
        postInvalidate();
    }

    public ArrayList<ShapeContainer> getLines() {
        return lines;
    }
    
    public void setLineToFill(int id) {
        fillLineIndex = id;
        dirty = true;
        postInvalidate();
    }

    public int getLineToFill() {
        return fillLineIndex;
    }

    /**
     * Installs the caller's list itself, so later changes to it show in this graph; it neither
     * sets dirty nor requests a redraw.
     */
    public void setLines(ArrayList<ShapeContainer> lines) {
        this.lines = lines;
    }

    public int getSize() {
        return lines.size();
    }

    /**
     * Fixes the Y range; nodes outside [min, max] map above or below the padded area.
     */
    public void setRangeY(float min, float max) {
        this.minY = min;
        maxY = max;
        hasFixedRange = true;
    }

    /**
     * Requires at least one line, since lines.get(0) throws IndexOutOfBoundsException on an empty
     * list. onDraw calls these getters only inside its loops over lines, so an empty graph never
     * reaches them.
     */
    public float getMaxY() {
        if (!hasFixedRange) {
            maxY = lines.get(0).getFirstShape().y;
            for (ShapeContainer container : lines) {
                for (ShapeNode node : container.shapes) {
                    if (node.y > maxY)
                        maxY = node.y;
                }
            }
        }
        return maxY;
    }

    public float getMinY() {
        if (hasFixedRange){
            return minY;
        }else {
            float fixedMinY = lines.get(0).getFirstShape().y;
            for (ShapeContainer container : lines) {
                for (ShapeNode node : container.shapes) {
                    if (node.y < fixedMinY)
                        fixedMinY = node.y;
                }
            }
            minY = fixedMinY;
            return minY;
        }
    }

    public float getMaxX() {
        float maxX = lines.get(0).getFirstShape().x;
        for (ShapeContainer container : lines) {
            for (ShapeNode node : container.shapes) {
                if (node.x > maxX){
                    maxX = node.x;
                }
            }
        }
        cachedMaxX = maxX;
        return cachedMaxX;
    }

    public float getMinX() {
        float minX = lines.get(0).getFirstShape().x;
        for (ShapeContainer container : lines) {
            for (ShapeNode node : container.shapes) {
                if (node.x < minX){
                    minX = node.x;
                }
            }
        }
        cachedMaxX = minX;
        return cachedMaxX;
    }

    public void setSubValue(int value) {
        subValue = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cachedBitmap == null || dirty) {
            linePaint.reset();
            float paddingX = topMargin;
            float paddingTop = topMargin;
            float paddingBottom = topMargin;
            // Worked numbers: height 400 with topMargin 62 leaves maxHeight 276, so h = 0 maps to
            // y 338, h = 1 to y 62 and h = 0.5 to y 200.
            float maxHeight = getHeight() - paddingTop - paddingBottom;
            float maxWidth = getWidth() - 2.0f * paddingX;
            
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0xffe0e0e0);
            canvas.drawRect(0, 0, getWidth(), topBarHeight, linePaint);
            
            linePaint.reset();
            for (ShapeContainer container : lines) {

                float startx = 0;
                float starty = 0;

                int index = 0;

                // The ranges are recomputed for each line, but each covers all lines, so every
                // line shares one scale.
                float mmaxY = getMaxY();
                float mminY = getMinY();
                float mmaxX = getMaxX();
                float mminX = getMinX();

                linePaint.reset();
                linePaint.setColor(0xff13d0ff);
                linePaint.setStrokeWidth(lineStrokeWidth);
                for (int i = 0; i < container.shapes.size(); i++) {
                    ShapeNode node = container.shapes.get(i);

                    float h = (node.y - mminY) / (mmaxY - mminY);
                    // x positions span the available width
                    float w = (node.x - mminX) / (mmaxX - mminX);

                    // A zero-width range turns 0/0 into NaN; such nodes are centered horizontally,
                    // or placed on the bottom edge for y.
                    if (Float.isNaN(w)) {
                        w = 0.5f;
                    }
                    if (Float.isNaN(h)) {
                        h = 0;
                    }

                    // The first node only sets the pen position; each later node draws a segment
                    // from the previous one.
                    if (index == 0) {
                        startx = paddingX + maxWidth * w;
                        starty = getHeight() - paddingTop - h * maxHeight;
                    } else {
                        float stopx = paddingX + maxWidth * w;
                        float stopy = getHeight() - paddingTop - h * maxHeight;
                        canvas.drawLine(startx, starty, stopx, stopy, linePaint);
                        
                        startx = stopx;
                        starty = stopy;
                    }
                    index++;
                }
            }

            // index counts nodes of closed containers only, as does onTouchEvent's groupId, so
            // selectedPoint matches the right node.
            int index = 0;
            for (ShapeContainer container : lines) {

                float mmaxY = getMaxY();
                float mminY = getMinY();
                float mmaxX = getMaxX();
                float mminX = getMinX();

                // Only closed lines get markers, labels and hit areas; open lines appear only as
                // the polylines from the first pass.
                if (container.closed) {

                    for (int i = 0; i < container.shapes.size(); i++) {
                        ShapeNode node = container.shapes.get(i);

                        float h = (node.y - mminY) / (mmaxY - mminY);
                        float w = (node.x - mminX) / (mmaxX - mminX);

                        if (Float.isNaN(w)) {
                            w = 0.5f;
                        }
                        if (Float.isNaN(h)) {
                            h = 0;
                        }

                        float startx = paddingX + maxWidth * w;
                        float starty = getHeight() - paddingTop - h * maxHeight;

                        canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                                R.drawable.spmini_plus_node)), startx - 10, starty - 10, linePaint);
                        linePaint.setColor(0xff666666);
                        linePaint.setTextSize(labelTextSize);
                        // The value label sits 40 px left of and 30 px above the node, in raw
                        // pixels rather than dp; a null unit is appended as the text "null".
                        canvas.drawText(String.valueOf(node.y) + unit, startx - 40, starty - 30, linePaint);

                        // The hit area is a circle of circleRadius clipped to a 60 px square
                        // around the node. At density 2 the 30 px circle fits the square; at
                        // density 3 its 45 px radius is cut to the square. onTouchEvent reads
                        // these from the node, so taps only work after a draw.
                        Path p = new Path();
                        p.addCircle(startx, starty, circleRadius, Path.Direction.CW);
                        node.path = p;
                        Region r = new Region((int) (startx - 30), (int) (starty - 30),
                                (int) (30 + startx), (int) (30 + starty));
                        node.region = r;

                        linePaint.setTextSize(labelTextSize);
                        linePaint.setColor(0xff333333);
                        // Node text is centered on the node's x and drawn on valueBaseline inside
                        // the top bar.
                        canvas.drawText(node.text, startx - linePaint.measureText(node.text) / 2, valueBaseline , linePaint);
                        
                        if (selectedPoint == index && pointClickListener != null) {
                            linePaint.setColor(Color.parseColor("#33B5E5"));
                            canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                                    R.drawable.spmini_plus_node_click)), startx - 15, starty - 15, linePaint);
                        }
                        
                        index++;
                    }
                }
            }
            // Cleared after a full render; any setter or touch that sets it again causes the next
            // full render.
            dirty = false;
        }
    }
    
    /**
     * ACTION_DOWN inside a node selects it by its running index over closed lines' nodes. ACTION_UP inside a
     * node reports its line index and its index within that line. A down outside every node leaves
     * the previous selection in place. Returning true keeps the rest of the gesture coming here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point p = new Point();
        p.x = (int) event.getX();
        p.y = (int) event.getY();

        Region r = new Region();

        // lineIndex and index are reported to the listener, and index restarts at 0 for each line
        // and counts every node. groupId advances only on closed lines, matching onDraw's running
        // number.
        int lineIndex = 0;
        int groupId = 0;
        int index = 0;

        for (ShapeContainer container : lines) {

            index = 0;
            for (ShapeNode node : container.shapes) {

                // Nodes lacking a stored path or region are skipped for hit testing but still
                // advance the counters.
                if (node.path != null && node.region != null) {
                    r.setPath(node.path, node.region);
                    // Only a press inside a node changes the selection, and when areas overlap the
                    // last matching node wins. A release is checked against every node, so
                    // overlapping areas can report several clicks for one release.
                    if (r.contains(p.x, p.y) && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                        selectedPoint = groupId;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (r.contains(p.x, p.y)) {
                            if (pointClickListener != null)
                                pointClickListener.onClick(lineIndex, index, node.text);
                        }
                    }
                }
                if (container.closed) {
                    groupId++;
                }
                index++;
            }
            lineIndex++;
        }

        // Moves never redraw; press and release always do, even when no node was hit.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            dirty = true;
            postInvalidate();
        }
        return true;
    }

    /**
     * Besides receiving clicks, a non-null listener is what enables the selected-node highlight in
     * onDraw.
     */
    public void setOnPointClickedListener(OnPointClickedListener listener) {
        pointClickListener = listener;
    }

    public interface OnPointClickedListener {
        void onClick(int lineIndex, int pointIndex, String value);
    }

}
