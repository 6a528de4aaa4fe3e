package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择适配器中的一项，停下时对齐到整项，并通知值变化监听
 */
public class WheelView extends View
{

    public WheelView(Context context)
    {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = (int)(18 * density);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint = new Paint(itemPaint);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(textSize * 1.2f);
        linePaint = new Paint();
        linePaint.setColor(0xffcccccc);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        scrollHandler = new WheelScrollHandler(this);
    }

    public void setAdapter(WheelAdapter wheeladapter)
    {
        adapter = wheeladapter;
        scrollOffset = 0;
        if(currentItem >= getItemCountSafe())
            currentItem = 0;
        requestLayout();
        invalidate();
    }

    /** Shows the numbers min to max and selects value. */
    public void setData(int min, int max, int value)
    {
        setAdapter(new NumberWheelAdapter(min, max));
        setCurrentItem(value - min);
    }

    public String getItemText(int index)
    {
        int count = getItemCountSafe();
        if(count == 0)
            return null;
        if(cyclic)
            index = ((index % count) + count) % count;
        return adapter.getItem(index);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int index)
    {
        int count = getItemCountSafe();
        if(count == 0)
            return;
        if(index < 0 || index >= count)
        {
            if(!cyclic)
                return;
            index = ((index % count) + count) % count;
        }
        if(index != currentItem)
        {
            int old = currentItem;
            currentItem = index;
            scrollOffset = 0;
            notifyChanged(old, currentItem);
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic)
    {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int visibleItems)
    {
        this.visibleItems = visibleItems;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label)
    {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnValueChangedListener listener)
    {
        listeners.add(listener);
    }

    public void addChangedListener(OnValueChangedListener listener)
    {
        addChangingListener(listener);
    }

    public void addListener(OnValueChangedListener listener)
    {
        addChangingListener(listener);
    }

    public void addOnValueChangedListener(OnValueChangedListener listener)
    {
        addChangingListener(listener);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener)
    {
        listeners.clear();
        addChangingListener(listener);
    }

    private void notifyChanged(int old, int value)
    {
        for(OnValueChangedListener listener : listeners)
            listener.onValueChanged(old, value);
    }

    private int getItemCountSafe()
    {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    int getItemHeight()
    {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if(h > 0)
            return Math.max(1, h / visibleItems);
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        int width = MeasureSpec.getSize(widthSpec);
        if(MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED)
            width = textSize * 6;
        int height = textSize * 2 * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int count = getItemCountSafe();
        if(count == 0)
            return;
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = -(itemPaint.ascent() + itemPaint.descent()) / 2f;
        int half = visibleItems / 2 + 1;
        for(int i = -half; i <= half; i++)
        {
            int index = currentItem + i;
            if(!cyclic && (index < 0 || index >= count))
                continue;
            String text = getItemText(index);
            if(text == null)
                continue;
            float y = centerY + i * itemHeight + scrollOffset;
            canvas.drawText(text, centerX, y + baseline, i == 0 ? valuePaint : itemPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if(label != null)
        {
            String value = getItemText(currentItem);
            float x = centerX + (value == null ? 0 : valuePaint.measureText(value) / 2f) + 4;
            Paint labelPaint = new Paint(valuePaint);
            labelPaint.setTextAlign(Paint.Align.LEFT);
            labelPaint.setTextSize(textSize * 0.8f);
            canvas.drawText(label, x, centerY + baseline, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        if(adapter == null)
            return true;
        if(!gestureDetector.onTouchEvent(motionevent) && motionevent.getAction() == MotionEvent.ACTION_UP)
            alignItem();
        return true;
    }

    /** Moves the wheel by delta pixels, stepping the current item each time a whole item passes. */
    private void doScroll(int delta)
    {
        scrollOffset += delta;
        int itemHeight = getItemHeight();
        int steps = scrollOffset / itemHeight;
        int pos = currentItem - steps;
        int count = getItemCountSafe();
        if(cyclic && count > 0)
        {
            pos = ((pos % count) + count) % count;
        } else if(scrolling)
        {
            if(pos < 0)
            {
                steps = currentItem;
                pos = 0;
            } else if(pos >= count)
            {
                steps = currentItem - count + 1;
                pos = count - 1;
            }
        } else
        {
            pos = Math.max(0, Math.min(pos, count - 1));
        }
        int offset = scrollOffset;
        if(pos != currentItem)
            setCurrentItem(pos);
        else
            invalidate();
        scrollOffset = offset - steps * itemHeight;
        if(getHeight() > 0 && scrollOffset > getHeight())
            scrollOffset = scrollOffset % getHeight() + getHeight();
    }

    static void doScroll(WheelView wheelview, int delta)
    {
        wheelview.doScroll(delta);
    }

    static void startScrollThenAlign(WheelView wheelview)
    {
        wheelview.setNextMessage(0);
    }

    private void setNextMessage(int what)
    {
        cancelScroll();
        scrollHandler.sendEmptyMessage(what);
    }

    void cancelScroll()
    {
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
    }

    /** Scrolls the rest of the way to the nearest whole item. */
    void alignItem()
    {
        if(adapter == null)
            return;
        lastScrollY = 0;
        int offset = scrollOffset;
        int itemHeight = getItemHeight();
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < getItemCountSafe() - 1;
        if((cyclic || canMove) && Math.abs(offset) > itemHeight / 2f)
        {
            if(offset < 0)
                offset += itemHeight + 1;
            else
                offset -= itemHeight + 1;
        }
        if(Math.abs(offset) > 1)
        {
            scroller.startScroll(0, 0, 0, offset, 400);
            setNextMessage(1);
        } else
        {
            endScroll();
        }
    }

    void beginScroll()
    {
        if(!scrolling)
            scrolling = true;
    }

    void endScroll()
    {
        if(scrolling)
            scrolling = false;
        cancelScroll();
        scrollOffset = 0;
        invalidate();
    }

    WheelAdapter adapter;
    int currentItem;
    boolean cyclic;
    int lastScrollY;
    int scrollOffset;
    boolean scrolling;
    final Scroller scroller;
    final WheelScrollHandler scrollHandler;
    private final GestureDetector gestureDetector;
    private final List<OnValueChangedListener> listeners = new ArrayList<OnValueChangedListener>();
    private final Paint itemPaint;
    private final Paint valuePaint;
    private final Paint linePaint;
    private final int textSize;
    private String label;
    private int visibleItems = 5;
}
