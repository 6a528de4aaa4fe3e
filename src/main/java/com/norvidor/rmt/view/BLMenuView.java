/*
 * A four-way circular pad. On press, the touch's angle around the view's centre picks one of four
 * sectors and swaps the background to that sector's image. On release the idle image returns, and
 * the click that follows reports the stored sector to an item-click listener. The centre comes
 * from onDraw, so it stays (0,0) until a draw has run.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class BLMenuView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {

    private int angle;
    private int centerX = 0;
    private int centerY = 0;
    /**
     * -1 until the first press, which makes clicks before any press do nothing; afterwards it
     * keeps the last sector even after release.
     */
    private int selectedIndex = -1;
    /**
     * Drawable resource ids: index 0 is the idle background and 1 to 4 are the pressed backgrounds
     * for sectors 0 to 3, so the array needs at least five entries before any touch.
     */
    private int[] bgList;
    private AdapterView.OnItemClickListener itemClickListener;
    private ItemLongClickListener longClickListener;

    public interface ItemLongClickListener {
    }

    public BLMenuView(Context context) {
        super(context);
        registerListeners();
    }

    public BLMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setBgList(int[] bgList) {
        this.bgList = bgList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
    }

    private void registerListeners() {
        setOnTouchListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Reports the sector chosen on the last ACTION_DOWN as both position and id; the parent and
     * item-view arguments are passed as null.
     */
    @Override
    public void onClick(View paramView) {
        if (selectedIndex != -1) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, null, selectedIndex, selectedIndex);
            }
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Returns false so the view's own click and long-click handling still runs; that is what calls
     * onClick after the release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean disSuc = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: // 按下
            float dx = event.getX();
            float dy = event.getY();
            float distance = (float) Math.sqrt((dx - centerX) * (dx - centerX) + (dy - centerY)
                    * (dy - centerY));
            // acos of the normalised x offset gives 0..180 degrees, and negating it above the
            // centre yields -180..180 with negatives upward. Example: centre (100,100), touch
            // (100,40): x offset 0 gives 90, above so -90, sector 0. A touch exactly on the centre
            // divides 0 by 0; acos of NaN cast to int is 0, which selects sector 1.
            angle = (int) (Math.acos((dx - centerX) / distance) * 180 / Math.PI);
            if (dy < centerY) {
                angle = -angle;
            }
            // Sector by angle: 0 top, 1 right, 2 bottom, 3 left
            if (-135 <= angle && angle <= -45) {
                selectedIndex = 0;
                this.setBackgroundResource(bgList[1]);
            } else if (45 > angle && -45 < angle) {
                selectedIndex = 1;
                this.setBackgroundResource(bgList[2]);
            } else if (45 <= angle && 135 >= angle) {
                selectedIndex = 2;
                this.setBackgroundResource(bgList[3]);
            } else if (135 < angle || -135 > angle) {
                selectedIndex = 3;
                this.setBackgroundResource(bgList[4]);
            }

            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
            // selectedIndex is deliberately left set so the click that follows the release can
            // still read it.
            this.setBackgroundResource(bgList[0]);
        }
            break;
        }
        return disSuc;
    }
}
