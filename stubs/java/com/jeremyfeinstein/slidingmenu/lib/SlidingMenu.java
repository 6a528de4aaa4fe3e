package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu of the SlidingMenu library (not served as a jar): a layout whose content
 * view the user drags aside to show the menu behind it (on the left, the right, or a menu on each
 * side), with a shadow at the content's edge and the menu fading in as it opens.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    private View secondaryMenu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    /** How far the content is moved: > 0 shows the left menu, < 0 the right one. */
    private float offset;
    private final int touchSlop;
    private final int margin;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        menu = replaceBehind(menu, view);
    }

    public void setSecondaryMenu(int layoutResId) {
        secondaryMenu = replaceBehind(secondaryMenu,
                LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    private View replaceBehind(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(INVISIBLE);
        // Menus lie under the content.
        addView(view, 0);
        return view;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public boolean isMenuShowing() {
        return offset != 0;
    }

    /** Closes any open menu. */
    public void showContent(boolean animate) {
        setOffset(0);
    }

    /** Opens the left menu. */
    public void showMenu(boolean animate) {
        setOffset(menuWidth());
    }

    /** Opens the right (secondary) menu. */
    public void showSecondaryMenu(boolean animate) {
        setOffset(-menuWidth());
    }

    private View leftMenu() {
        return mode == RIGHT ? null : menu;
    }

    private View rightMenu() {
        return mode == RIGHT ? menu : mode == LEFT_RIGHT ? secondaryMenu : null;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each menu is as wide as the screen less the behind offset, at its own side.
        int width = menuWidth();
        for (View view : new View[] {leftMenu(), rightMenu()}) {
            if (view != null) {
                int x = view == leftMenu() ? 0 : right - left - width;
                view.layout(x, 0, x + width, bottom - top);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (View view : new View[] {menu, secondaryMenu}) {
            if (view != null) {
                view.measure(widthSpec, heightSpec);
            }
        }
    }

    private void setOffset(float value) {
        float max = leftMenu() != null ? menuWidth() : 0;
        float min = rightMenu() != null ? -menuWidth() : 0;
        offset = Math.max(min, Math.min(max, value));
        if (content != null) {
            content.setTranslationX(offset);
        }
        View shown = offset > 0 ? leftMenu() : offset < 0 ? rightMenu() : null;
        for (View view : new View[] {menu, secondaryMenu}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : INVISIBLE);
            }
        }
        if (shown != null && menuWidth() > 0) {
            // A closed menu is darkened by the fade degree, an open one not at all.
            shown.setAlpha(1 - fadeDegree * (1 - Math.abs(offset) / menuWidth()));
        }
        invalidate();
    }

    private boolean mayStartDrag(float x) {
        if (offset != 0 || touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        return touchModeAbove == TOUCHMODE_MARGIN && (x < margin || x > getWidth() - margin);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            lastX = downX;
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(event.getX() - downX) > touchSlop && mayStartDrag(downX)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            return mayStartDrag(event.getX());
        case MotionEvent.ACTION_MOVE:
            setOffset(offset + event.getX() - lastX);
            lastX = event.getX();
            return true;
        default:
            // On release the menu opens fully if it is more than half out, else it closes.
            float half = menuWidth() / 2f;
            setOffset(offset > half ? menuWidth() : offset < -half ? -menuWidth() : 0);
            dragging = false;
            return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && shadowWidth > 0 && offset != 0) {
            int edge = (int) (offset > 0 ? offset : getWidth() + offset);
            int left = offset > 0 ? edge - shadowWidth : edge;
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
