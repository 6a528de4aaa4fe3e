/*
 * Shows a floating copy of a grid item that follows the finger. On touch-down over an item it
 * snapshots that child's drawing cache, crops the copy and adds it to the WindowManager as a
 * translucent ImageView. Later touch events move the copy to centre on the raw screen point. Up,
 * cancel and any other action remove it. Events always continue to the GridView's own handling.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;

public class DragGrid extends GridView {
	int dragStartIndex = 0;
	private int dragPosition;
	private ImageView dragImage;
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private int lastRawX;
	private int lastRawY;
	View dragSource;
	private OnItemSlidListener slideListener;
	boolean dragEnabled = false;
	boolean longFlag = false;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DragGrid(Context context) {
		super(context);
	}
	
	public void setLongFlag(boolean longFlag){
		this.longFlag=longFlag;
	}

	/**
	 * On DOWN over an item, the overlay is built but intercept stays false, so child views still
	 * receive the gesture. Every other case defers to GridView.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean intercept = false;
		int action = ev.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragPosition = pointToPosition(x, y);
			System.out.println(dragPosition);
			if (dragPosition != INVALID_POSITION){
				// getChildAt indexes only visible children, so the adapter position is offset by
				// the first visible position.
				dragSource = getChildAt(dragPosition - getFirstVisiblePosition());
				// Destroying the cache first makes the snapshot reflect the child's current
				// contents.
				dragSource.destroyDrawingCache();
				dragSource.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(dragSource.getDrawingCache());
				// Trims 8 px from the left, right and top and keeps the bottom, so 200×150 becomes
				// 184×142.
				Bitmap dragBitmap = Bitmap.createBitmap(bitmap, 8, 8, bitmap.getWidth() - 16,bitmap.getHeight() - 8);
				windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
				// Clears any earlier overlay so only one floating copy exists at a time.
				removeDragImage();
				dragParams = new WindowManager.LayoutParams();
				dragParams.gravity = Gravity.TOP | Gravity.LEFT;
				dragParams.x = x - dragBitmap.getWidth();
				dragParams.y = y - dragBitmap.getHeight();
				dragParams.alpha = 0.8f;
				dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				dragImage = new ImageView(this.getContext());
				dragImage.setImageBitmap(dragBitmap);
				windowManager.addView(dragImage, dragParams);
				dragImage.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.del_done));
			} else {
				intercept = super.onInterceptTouchEvent(ev);
			}
		} else {
			intercept = super.onInterceptTouchEvent(ev);
		}
		
		
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Acts only when an overlay exists and DOWN hit an item.
		if (dragImage != null && dragPosition != INVALID_POSITION) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastRawX = (int) ev.getRawX();
				lastRawY = (int) ev.getRawY();
				moveDragImage(lastRawX, lastRawY);
				break;
			case MotionEvent.ACTION_UP:
				removeDragImage();
				break;

			case MotionEvent.ACTION_MOVE:
				lastRawX = (int) ev.getRawX();
				lastRawY = (int) ev.getRawY();
				moveDragImage(lastRawX, lastRawY);

				break;
			case MotionEvent.ACTION_CANCEL:
				removeDragImage();
				removeDragImage();
				break;
			default:
				removeDragImage();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Centres the overlay on the raw screen point. With a 184×142 image at raw (300, 500), the
	 * overlay moves to x 208, y 429.
	 */
	private void moveDragImage(int x, int y) {
		if (dragImage != null) {
			dragParams.alpha = 0.8f;
			dragParams.x = (x - dragImage.getWidth() / 2);
			dragParams.y = (y - dragImage.getHeight() / 2);
			windowManager.updateViewLayout(dragImage, dragParams);

		}
	}

	/**
	 * Setting the field to null after removal makes later calls do nothing.
	 */
	private void removeDragImage() {
		if (dragImage != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}
	}

	public void setOnItemSlidListener(OnItemSlidListener slideListener) {
		this.slideListener = slideListener;
	}

	public interface OnItemSlidListener {

	}
}
