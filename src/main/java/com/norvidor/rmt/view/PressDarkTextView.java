package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose pictures are shaded darker while it is pressed.
 */
public class PressDarkTextView extends TextView {

    public PressDarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        for (Drawable d : getCompoundDrawables()) {
            if (d == null) {
                continue;
            }
            if (isPressed()) {
                d.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                d.clearColorFilter();
            }
        }
    }
}
