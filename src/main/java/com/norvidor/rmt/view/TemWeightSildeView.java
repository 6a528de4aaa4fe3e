/*
 * Lets the user step through a list of TypeValue entries by dragging vertically over a layout
 * whose first three children must be ImageViews showing each entry's resId image. A press shows
 * child 1 above the vertical center or child 0 below it and zooms child 2 in. Each drag of
 * dragThreshold pixels moves index by one within [0, values.size() - 1], and a release hides
 * children 0 and 1 and zooms child 2 out. Every touch branch is wrapped in a catch-all, so missing
 * children or an empty list only stop that branch partway.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.TypeValue;

import java.util.ArrayList;
import java.util.List;

public class TemWeightSildeView extends RelativeLayout implements View.OnTouchListener {
    
    private int                     centerY;
    private int                     touchStartY;
    
    private List<ImageView>         imageViews                   = new ArrayList<ImageView>();
    
    private Animation               animIn;
    private Animation               animOut;
    
    /**
     * Position in values of the shown entry. setCurrentValue sets it directly, and drags move it
     * one step at a time toward or within the list's bounds.
     */
    private int                     index                        = 0;

    private int                     dragThreshold                = 40;
    
    private List<TypeValue>         values = new ArrayList<TypeValue>();
    
    private OnTemWeightSlideStopListener listener;

    public TemWeightSildeView(Context context){
        super(context);
        init(context);
    }
    
    public TemWeightSildeView(final Context context, final AttributeSet attrs){
        super(context, attrs);
        init(context);
    }
    
    public TemWeightSildeView(final Context context, final AttributeSet attrs, final int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
        dragThreshold = AppHelper.dipToPx(context, 40);
        animIn = AnimationUtils.loadAnimation(context, R.anim.zoom_big_in);
        animIn.setFillEnabled(true);
        animIn.setFillBefore(false);
        animIn.setFillAfter(true);
        animOut = AnimationUtils.loadAnimation(context, R.anim.zoom_big_out);
    }
    
    /**
     * Stores the caller's list itself without adjusting index, so a shorter list can leave index
     * past the end until a downward drag or setCurrentValue moves it back.
     */
    public void setValueScope(List<TypeValue> values) {
        this.values = values;
    }

    /**
     * Takes a list position, not a value. Before the first measure, or when the position lies
     * outside values, the lookup throws and only the field changes.
     */
    public void setCurrentValue(int value) {
        this.index = value;
        try {
            imageViews.get(2).setImageResource(values.get(index).resId);
        } catch (Exception e) {
        }
    }

    public void setOnSildeStopListener(OnTemWeightSlideStopListener listener) {
        this.listener = listener;
    }

    public static interface OnTemWeightSlideStopListener {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        imageViews.clear();
        
        centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++){
            // Rebuilt on every measure; a non-ImageView child makes the cast throw
            // ClassCastException, which onMeasure does not catch.
            imageViews.add((ImageView) getChildAt(i));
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
            try {
                touchStartY = (int) event.getY();
                if (centerY - touchStartY > 0) {
                    imageViews.get(0).setVisibility(View.INVISIBLE);
                    imageViews.get(1).setVisibility(View.VISIBLE);
                } else {
                    imageViews.get(0).setVisibility(View.VISIBLE);
                    imageViews.get(1).setVisibility(View.INVISIBLE);
                }
                imageViews.get(2).startAnimation(animIn);
                // Only children 1 and 2 get the current image here; child 0 keeps its previous
                // image until the next move updates all three.
                imageViews.get(1).setImageResource(values.get(index).resId);
                imageViews.get(2).setImageResource(values.get(index).resId);
            } catch (Exception e) {
            }
            break;
        case MotionEvent.ACTION_UP:
            try {
                imageViews.get(0).setVisibility(View.INVISIBLE);
                imageViews.get(1).setVisibility(View.INVISIBLE);
                imageViews.get(2).startAnimation(animOut);
            } catch (Exception e) {
            }
            break;
        case MotionEvent.ACTION_MOVE:
            try {
                if (centerY - event.getY() > 0) {
                    imageViews.get(0).setVisibility(View.INVISIBLE);
                    imageViews.get(1).setVisibility(View.VISIBLE);
                } else {
                    imageViews.get(0).setVisibility(View.VISIBLE);
                    imageViews.get(1).setVisibility(View.INVISIBLE);
                }

                // One step per move event: with an 80 px threshold, moving from y 500 to 410 gives
                // 90 > 80, advancing index by one and resetting the start to 410. An empty list
                // never changes index, since 0 < -1 and 0 > 0 are both false.
                if (touchStartY - event.getY() > dragThreshold) {
                    if (index < values.size() - 1)
                        index++;
                    touchStartY = (int) event.getY();
                } else if (touchStartY - event.getY() < -dragThreshold) {
                    if (index > 0)
                        index--;
                    touchStartY = (int) event.getY();
                }

                imageViews.get(0).setImageResource(values.get(index).resId);
                imageViews.get(1).setImageResource(values.get(index).resId);
                imageViews.get(2).setImageResource(values.get(index).resId);
            } catch (Exception e) {
            }
            break;
        }
        // Returning true without calling super keeps the whole gesture here, so the children and
        // onTouchEvent never see it.
        return true;
    }

}
