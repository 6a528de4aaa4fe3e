/*
 * A GridView whose cells can be long-pressed and dragged to reorder the adapter's items.
 * dispatchTouchEvent records the pressed cell, the touch offsets and the screen offsets, and
 * schedules longPressRunnable. While isDragging is set and a drag image exists, onTouchEvent moves
 * a translucent ImageView window through WindowManager. When the finger is over another cell, it
 * asks the adapter to move the item and registers a pre-draw listener for the new position.
 * animateReorder slides the displaced cells. On release, the cell is made visible again, the
 * window is removed and the long-touch listener is told the drag ended.
 */
package com.norvidor.rmt.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * GridView whose items can be long-pressed and dragged to a new position. The adapter must be a
 * GroupClickListener (onItemClick moves an item, onGroupClick hides a cell), because reordering and hiding the dragged cell go through it.
 */
@SuppressLint("NewApi")
public class DragGridView extends GridView {

    /**
     * Delay in milliseconds between a press on a cell and running longPressRunnable; the default
     * is one second.
     */
    private long    dragResponseMS       = 1000;
    View            dragItemView         = null;
    ImageView       dragImageView;
    Bitmap          dragBitmap;
    int             dragRegionTop;
    int             dragRegionBottom;
    int             dragPosition;
    int             downX;
    int             downY;
    private int     moveX;
    int             moveY;
    int             statusBarHeight;
    /**
     * Touch point relative to the pressed cell's top-left corner, so the floating image keeps the
     * same grip under the finger.
     */
    int             pointOffsetX;
    int             pointOffsetY;
    /**
     * Difference between raw screen coordinates and view-local coordinates at the press, used to
     * place the floating window in screen space.
     */
    int             rawOffsetX;
    int             rawOffsetY;
    WindowManager.LayoutParams windowParams;
    WindowManager   windowManager;
    boolean         isDragging           = false;
    boolean         dragEnabled          = true;
    /**
     * When true, the adapter's last item is never used as a drop target.
     */
    boolean         lastIsAdd            = false;
    Handler         handler              = new Handler();
    Vibrator        vibrator;
    private GroupClickListener adapter;
    OnItemLongTouchListener longTouchListener;

    /**
     * These four fields have no initializers. Values stored by the overridden setters while
     * GridView's constructor runs therefore survive, and the constructor's numColumnsSet check
     * sees them.
     */
    int numColumns;
    private int horizontalSpacing;
    private int columnWidth;
    private boolean numColumnsSet;

    /**
     * Animates the items between the two positions sliding into their new cells.
     */
    static void animateReorder(DragGridView view, int oldPosition, int newPosition) {
        // After the adapter move, each child between the two positions shows the item that was one
        // cell away. Each child starts offset by that one cell and animates back to zero
        // translation.
        boolean forward = newPosition > oldPosition;
        List<Animator> animators = new LinkedList<>();
        if (forward) {
            for (int pos = oldPosition; pos < newPosition; pos++) {
                View child = view.getChildAt(pos - view.getFirstVisiblePosition());
                System.out.println(pos);
                // Forward move: the child at pos came from pos+1. When pos is the last column,
                // pos+1 was the first column of the next row. With 4 columns, old 2 and new 5, pos
                // 3 starts at (-3 widths, +1 height), while pos 2 and pos 4 start one width to the
                // right.
                if ((pos + 1) % view.numColumns == 0) {
                    // last column wraps to the start of the next row
                    animators.add(createTranslateAnimator(child, -child.getWidth() * (view.numColumns - 1), child.getHeight()));
                } else {
                    animators.add(createTranslateAnimator(child, child.getWidth(), 0));
                }
            }
        } else {
            for (int pos = oldPosition; pos > newPosition; pos--) {
                View child = view.getChildAt(pos - view.getFirstVisiblePosition());
                // Backward move: the child at pos came from pos-1. When pos is in the first
                // column, pos-1 was the last column of the previous row, so it starts
                // (numColumns-1) widths right and one height up.
                if ((view.numColumns + pos) % view.numColumns == 0) {
                    // first column wraps to the end of the previous row
                    animators.add(createTranslateAnimator(child, child.getWidth() * (view.numColumns - 1), -child.getHeight()));
                } else {
                    animators.add(createTranslateAnimator(child, -child.getWidth(), 0));
                }
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // All cell slides run together for 300 ms.
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new DragGridAnimatorListener(view));
        set.start();
    }

    /**
     * Shows the floating drag image in a window above the grid.
     */
    static void createDragImage(DragGridView view, Bitmap bitmap, int x, int y) {
        // The window is placed in screen coordinates so the image's top-left sits where the
        // pressed cell's top-left would be under the current finger.
        view.windowParams = new WindowManager.LayoutParams();
        view.windowParams.format = PixelFormat.TRANSLUCENT;
        view.windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Grid point minus the grip offset gives the cell's left and top, and adding the raw
        // offset converts them to the screen. For example, touch (150,300), grip (50,50), raw
        // offset (0,200) and status bar 60 give x 100 and y 390.
        view.windowParams.x = x - view.pointOffsetX + view.rawOffsetX;
        view.windowParams.y = y - view.pointOffsetY + view.rawOffsetY - view.statusBarHeight;
        view.windowParams.alpha = 0.55f;
        view.windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        view.windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable, so touch events keep reaching the grid underneath while
        // the image follows the finger.
        view.windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        view.dragImageView = new ImageView(view.getContext());
        view.dragImageView.setImageBitmap(bitmap);
        view.windowManager.addView(view.dragImageView, view.windowParams);
    }

    static boolean setDragging(DragGridView view) {
        view.isDragging = true;
        return true;
    }

    public void setLastIsAdd(boolean lastIsAdd) {
        this.lastIsAdd = lastIsAdd;
    }

    /**
     * Posted on each press and removed when the finger leaves the pressed cell or lifts.
     */
    private Runnable longPressRunnable = new DragStartRunnable(this);

    Runnable            dragUpdateRunnable            = new DragScrollRunnable(this);

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter runs before this check, so a non-conforming adapter is already set when
        // the exception is thrown.
        if (! (adapter instanceof GroupClickListener)) {
            throw new IllegalStateException("the adapter must be implements GroupClickListener");
        }
        this.adapter = (GroupClickListener) adapter;
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
        // Only falls back to AUTO_FIT when setNumColumns was not called during construction.
        if (!numColumnsSet)
        {
            numColumns = AUTO_FIT;
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        numColumnsSet = true;
        this.numColumns = numColumns;
    }


    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AUTO_FIT, the real column count is computed here, because the reorder animation
        // needs a concrete numColumns.
        if (numColumns == AUTO_FIT)
        {
            int iWidth = MeasureSpec.getSize(widthMeasureSpec);
            int iRequestedWidth = iWidth - getPaddingLeft() - getPaddingRight();
            iRequestedWidth = Math.max(iRequestedWidth, 0);
            int iColumnWidth = columnWidth;
            int iHorizontalSpacing = horizontalSpacing;
            if (iColumnWidth > 0)
            {
                // Starts from as many columns as fit without spacing and drops one at a time until
                // columns plus gaps fit. For width 1080, column 340 and spacing 40: 3 columns need
                // 1100, so the count becomes 2, which needs 720.
                int iNumColumns = iRequestedWidth / iColumnWidth;
                if (iNumColumns > 0)
                {
                    // The loop ends at one column at the latest, so it always terminates.
                    for (;;)
                    {
                        if (iNumColumns == 1)
                        {
                            break;
                        }
                        if (iColumnWidth * iNumColumns
                                + (iNumColumns - 1)
                                * iHorizontalSpacing
                                <= iRequestedWidth)
                        {
                            break;
                        }
                        iNumColumns--;
                    }
                }
                else
                {
                    iNumColumns = 1;
                }
                this.numColumns = iNumColumns;
            }
            else
            {
                // Without a positive column width the count cannot be derived, so two columns are
                // assumed.
                this.numColumns = 2;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Presses outside any cell are passed straight to GridView with no drag setup.
                dragPosition = pointToPosition(downX, downY);
                Log.e("dragposition",dragPosition+"_____________");
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // Keeps a scrolling parent from taking the gesture before the long press can fire.
                getParent().requestDisallowInterceptTouchEvent(true);

                // The cell view is looked up by position minus the first visible position, because
                // getChildAt indexes only the visible children.
                handler.postDelayed(longPressRunnable, dragResponseMS);
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                pointOffsetY = downY - dragItemView.getTop();
                pointOffsetX = downX - dragItemView.getLeft();
                // ev.getRaw minus the local coordinate is the grid's screen offset for this
                // gesture.
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                // Top and bottom fifths of the grid's height; a height of 1000 gives 200 and 800.
                dragRegionTop = getHeight() / 5;
                dragRegionBottom = getHeight() * 4 / 5;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Leaving the pressed cell's bounds cancels the pending long press, so a drag only
                // starts if the finger stays on the cell for dragResponseMS.
                if (!isPointInView(dragItemView, moveX, moveY)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                // Before a drag starts, moving off the cell lets the parent intercept again, for
                // example to scroll.
                if (!isDragging && !isPointInView(dragItemView, moveX, moveY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Both pending runnables are dropped on release or cancel, so nothing fires after
                // the gesture ends.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(dragUpdateRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemLongTouchListener (OnItemLongTouchListener listener) {
        this.longTouchListener = listener;
    }

    public interface OnItemLongTouchListener {
        public void onLongTouchStart();
        public void onItemLongTouch(int position);
        public void onDragEnd();
    }

    /**
     * Bounds are inclusive on all four edges, and a null view counts as outside.
     */
    private static boolean isPointInView (View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int left = view.getLeft();
        int top = view.getTop();
        // Coordinates are compared with the view's left and top, which are in the grid's
        // coordinate space, the same space as ev.getX and ev.getY.
        if (x >= left && x <= left + view.getWidth() &&
                y >= top && y <= top + view.getHeight()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While dragging, GridView's own touch handling is bypassed entirely; events are consumed
        // here.
        if (isDragging && dragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();

                    int newX = moveX;
                    int newY = moveY;

                    // Same placement formula as createDragImage, so the image tracks the finger
                    // with a constant grip.
                    windowParams.x = newX - pointOffsetX + rawOffsetX;
                    windowParams.y = newY - pointOffsetY + rawOffsetY - statusBarHeight;
                    windowManager.updateViewLayout(dragImageView, windowParams);

                    // A swap needs a valid cell different from dragPosition and dragEnabled set.
                    // When lastIsAdd is true, the last item is also excluded.
                    int dropPosition = pointToPosition(newX, newY);
                    //交换item，-1或者最后的加号不交换
                    if ((!lastIsAdd || dropPosition != getCount() - 1)
                            && dropPosition != dragPosition && dropPosition != AdapterView.INVALID_POSITION && dragEnabled) {
                        // The adapter moves the item from dragPosition to dropPosition and is then
                        // told which cell to hide, per the adapter contract in the class comment.
                        adapter.onItemClick(dragPosition, dropPosition);
                        adapter.onGroupClick(dropPosition);
                        final int dragPosition = dropPosition;
                        final ViewTreeObserver observer = getViewTreeObserver();
                        // The listener gets the new position and runs before the next frame after
                        // the adapter change, with the layout already updated.
                        observer.addOnPreDrawListener(new DragGridPreDrawListener(this, observer, dragPosition));
                    }
                    // Posted on every move event while dragging.
                    handler.post(dragUpdateRunnable);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The cell at dragPosition may have scrolled out of view, in which case
                    // getChildAt returns null and no visibility is restored.
                    View item = getChildAt(dragPosition - getFirstVisiblePosition());
                    if (item != null) {
                        item.setVisibility(View.VISIBLE);
                    }
                    // -1 matches no adapter position.
                    adapter.onGroupClick(-1);
                    if (dragImageView != null) {
                        windowManager.removeView(dragImageView);
                        dragImageView = null;
                    }
                    if (longTouchListener != null) {
                        longTouchListener.onDragEnd();
                    }
                    isDragging = false;
                    break;
            }
            // Every event is consumed while dragging.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private static AnimatorSet createTranslateAnimator (View target, float startX, float startY) {
        // Each animator runs from the given offset to 0, so the view appears to slide from its old
        // cell into its current one.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(target, "translationX", startX, 0);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(target, "translationY", startY, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveX, moveY);
        return set;
    }

    private static int getStatusBarHeight(Context context) {
        // The context must be an Activity, or the cast fails. The visible display frame's top is
        // taken as the status bar height.
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // When the frame top is 0, the platform's internal status_bar_height dimension is read by
        // reflection. If that fails, the stack trace is printed and 0 is returned.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
