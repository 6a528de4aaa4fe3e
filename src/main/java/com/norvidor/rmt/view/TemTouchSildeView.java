/*
 * Lets the user pick an integer by dragging vertically over a layout whose first three children
 * must be TextViews. Child 2 shows the value, zooming in on press and out on release. Child 1 is
 * shown while the finger is above the vertical center and child 0 while it is below. Each drag of
 * dragThreshold pixels moves currentValue by one within [minValue, maxValue]. onMeasure must have
 * filled textViews before touches arrive.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class TemTouchSildeView extends RelativeLayout implements View.OnTouchListener {
    
    private int                     maxValue                    = 31;
    private int                     minValue                    = 16;
    private int                     currentValue                = 20;
    private int                     centerY;
    private int                     touchStartY;
    
    private List<TextView>          textViews                   = new ArrayList<TextView>();
    
    private Animation               animIn;
    private Animation               animOut;
    
    /**
     * Pixel distance per step; init replaces the default 30 with 30 dp converted to pixels.
     */
    private int                     dragThreshold               = 30;
    
    private OnTemTouchSlideStopListener     listener;

    public TemTouchSildeView(Context context){
        super(context);
        init(context);
    }
    
    public TemTouchSildeView(final Context context, final AttributeSet attrs){
        super(context, attrs);
        init(context);
    }
    
    public TemTouchSildeView(final Context context, final AttributeSet attrs, final int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
        dragThreshold = AppHelper.dipToPx(context, 30);
        animIn = AnimationUtils.loadAnimation(context, R.anim.zoom_big_in);
        // Fill-after keeps child 2 at its zoomed-in end state until animOut runs on release.
        animIn.setFillEnabled(true);
        animIn.setFillBefore(false);
        animIn.setFillAfter(true);
        animOut = AnimationUtils.loadAnimation(context, R.anim.zoom_big_out);
    }
    
    /**
     * Does not clamp currentValue: with current 20 and scope 22..30, an upward drag still steps to
     * 21 while a downward drag cannot move it.
     */
    public void setValueScope(int min, int max) {
        this.maxValue = max;
        this.minValue = min;
    }

    /**
     * Before the first measure textViews is empty, so get(2) throws, the exception is swallowed
     * and only the field changes.
     */
    public void setCurrentValue(int value) {
        this.currentValue = value;
        try {
            textViews.get(2).setText("" + this.currentValue);
        } catch (Exception e) {
        }
    }

    public void setOnSildeStopListener(OnTemTouchSlideStopListener listener) {
        this.listener = listener;
    }

    public static interface OnTemTouchSlideStopListener {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rebuilt from the children on every measure; a child that is not a TextView makes the
        // cast throw ClassCastException.
        textViews.clear();
        
        // getHeight() returns the size from the latest layout, so centerY reflects the previous
        // pass and is 0 on the first measure.
        centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++){
            textViews.add((TextView) getChildAt(i));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            touchStartY = (int) event.getY();
            if (centerY - touchStartY > 0) {
                textViews.get(0).setVisibility(View.INVISIBLE);
                textViews.get(1).setVisibility(View.VISIBLE);
            } else {
                textViews.get(0).setVisibility(View.VISIBLE);
                textViews.get(1).setVisibility(View.INVISIBLE);
            }
            textViews.get(2).startAnimation(animIn);
            textViews.get(0).setText("" + currentValue);
            textViews.get(1).setText("" + currentValue);
            textViews.get(2).setText("" + currentValue);
            break;
        case MotionEvent.ACTION_UP:
            textViews.get(0).setVisibility(View.INVISIBLE);
            textViews.get(1).setVisibility(View.INVISIBLE);
            textViews.get(2).startAnimation(animOut);
            break;
        case MotionEvent.ACTION_MOVE:
            
            if (centerY - event.getY() > 0) {
                textViews.get(0).setVisibility(View.INVISIBLE);
                textViews.get(1).setVisibility(View.VISIBLE);
            } else {
                textViews.get(0).setVisibility(View.VISIBLE);
                textViews.get(1).setVisibility(View.INVISIBLE);
            }

            // At most one step per move event. Example with a 60 px threshold and start y 300: a
            // move to 230 gives 70 > 60, so the value rises by one and the start becomes 230; a
            // move to 370 would instead lower it.
            if (touchStartY - event.getY() > dragThreshold) {
                if (currentValue < maxValue)
                    currentValue++;
                touchStartY = (int) event.getY();
            } else if (touchStartY - event.getY() < -dragThreshold) {
                if (currentValue > minValue)
                    currentValue--;
                touchStartY = (int) event.getY();
            }

            textViews.get(0).setText("" + currentValue);
            textViews.get(1).setText("" + currentValue);
            textViews.get(2).setText("" + currentValue);

            break;
        }
        // super.dispatchTouchEvent is never called, so neither the children nor this view's
        // onTouchEvent see the events.
        return true;
    }

}
