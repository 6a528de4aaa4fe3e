package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that holds the listener its page sets for reaching its top or bottom edge.
 */
public class BorderScrollView extends ScrollView {
    private OnBorderScrollListener borderListener;

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderScrollListener listener) {
        borderListener = listener;
    }

    public interface OnBorderScrollListener {
    }
}
