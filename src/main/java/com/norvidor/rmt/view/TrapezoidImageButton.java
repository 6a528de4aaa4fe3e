package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * An image button of irregular (trapezoid) shape: a touch counts only where its picture is not
 * transparent, so the neighbouring buttons get the rest.
 */
public class TrapezoidImageButton extends ImageButton {

    public TrapezoidImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTransparentAt((int) event.getX(), (int) event.getY())) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isTransparentAt(int x, int y) {
        int w = getWidth();
        int h = getHeight();
        Drawable d = getDrawable() != null ? getDrawable() : getBackground();
        if (d == null || w <= 0 || h <= 0 || x < 0 || y < 0 || x >= w || y >= h) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect oldBounds = d.copyBounds();
        if (d == getDrawable()) {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            Matrix matrix = getImageMatrix();
            if (matrix != null) {
                canvas.concat(matrix);
            }
        } else {
            d.setBounds(0, 0, w, h);
        }
        d.draw(canvas);
        d.setBounds(oldBounds);
        boolean transparent = (bitmap.getPixel(x, y) >>> 24) == 0;
        bitmap.recycle();
        return transparent;
    }
}
