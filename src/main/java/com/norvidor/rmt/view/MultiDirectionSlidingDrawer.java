package com.norvidor.rmt.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A drawer that slides its content down from the top. Its first child is the handle and its
 * second the content; the handle sits under the content and is dragged down to open the drawer,
 * or tapped to open or close it.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

    private View handle;
    private View content;
    /** The handle's top: 0 while closed, the content's height while open. */
    private int handleTop;
    private boolean expanded;
    private boolean tracking;
    private int touchDelta;
    private float downY;
    private final int tapSlop;
    private final Rect handleFrame = new Rect();
    private ValueAnimator animator;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tapSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalArgumentException("The drawer needs a handle and a content child.");
        }
        handle = getChildAt(0);
        content = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(handle, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - handle.getMeasuredHeight()), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!tracking && animator == null) {
            handleTop = expanded ? content.getMeasuredHeight() : 0;
        }
        moveHandle(handleTop);
    }

    /** Lays the handle out at the given top and the content right above it. */
    private void moveHandle(int top) {
        int contentHeight = content.getMeasuredHeight();
        handleTop = Math.max(0, Math.min(top, contentHeight));
        content.layout(0, handleTop - contentHeight, content.getMeasuredWidth(), handleTop);
        int handleLeft = (getWidth() - handle.getMeasuredWidth()) / 2;
        handle.layout(handleLeft, handleTop, handleLeft + handle.getMeasuredWidth(),
                handleTop + handle.getMeasuredHeight());
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return tracking;
        }
        handle.getHitRect(handleFrame);
        return handleFrame.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            handle.getHitRect(handleFrame);
            if (!handleFrame.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
            if (animator != null) {
                // Caught mid-way: the drawer keeps its state until the finger lets go.
                ValueAnimator running = animator;
                animator = null;
                running.cancel();
            }
            tracking = true;
            downY = event.getY();
            touchDelta = (int) event.getY() - handleTop;
            break;
        case MotionEvent.ACTION_MOVE:
            if (tracking) {
                moveHandle((int) event.getY() - touchDelta);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (tracking) {
                tracking = false;
                // A tap toggles; a drag settles on the nearer end.
                if (Math.abs(event.getY() - downY) < tapSlop) {
                    animateTo(!expanded);
                } else {
                    animateTo(handleTop > content.getMeasuredHeight() / 2);
                }
            }
            break;
        }
        return tracking || animator != null;
    }

    private void animateTo(boolean open) {
        int target = open ? content.getMeasuredHeight() : 0;
        DrawerAnimation animation = new DrawerAnimation(open);
        animator = ValueAnimator.ofInt(handleTop, target);
        animator.setDuration(250);
        animator.addUpdateListener(animation);
        animator.addListener(animation);
        animator.start();
    }

    /** Moves the handle along the animation, and reports the new state at its end. */
    final class DrawerAnimation extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        final boolean open;

        DrawerAnimation(boolean open) {
            this.open = open;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            moveHandle((Integer) animation.getAnimatedValue());
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animator != animation) {
                return;
            }
            animator = null;
            boolean changed = expanded != open;
            expanded = open;
            if (changed && open && openListener != null) {
                openListener.onDrawerOpened();
            } else if (changed && !open && closeListener != null) {
                closeListener.onDrawerClosed();
            }
        }
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }
}
