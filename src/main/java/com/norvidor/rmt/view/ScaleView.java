package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The value scale drawn beside an energy graph: five marks from the line's smallest to its largest
 * value, with the unit on top.
 */
public class ScaleView extends View {
    private static final int MARKS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeContainer container;
    private String unit = "";

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setShapeContainer(ShapeContainer container) {
        this.container = container;
        postInvalidate();
    }

    public void setShapes(ShapeContainer container) {
        setShapeContainer(container);
    }

    public void setData(ShapeContainer container) {
        setShapeContainer(container);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() - getPaddingRight();
        float top = getPaddingTop() + paint.getTextSize() * 2;
        float bottom = getHeight() - getPaddingBottom() - paint.getTextSize();
        canvas.drawText(unit == null ? "" : unit, x, getPaddingTop() + paint.getTextSize(), paint);
        if (container == null || container.shapes.isEmpty()) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ShapeNode node : container.shapes) {
            min = Math.min(min, node.y);
            max = Math.max(max, node.y);
        }
        for (int i = 0; i < MARKS; i++) {
            float value = max - (max - min) * i / (MARKS - 1);
            float y = top + (bottom - top) * i / (MARKS - 1);
            canvas.drawText(String.format("%.1f", value), x, y, paint);
        }
    }
}
