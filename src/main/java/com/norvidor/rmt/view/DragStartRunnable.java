/*
 * Starts a drag after a long press, unless lastIsAdd is set and the pressed item is the last one.
 * It snapshots the pressed item's drawing cache into dragBitmap, marks the grid as dragging and
 * vibrates for 50 ms. It then hides the real item, builds a floating image from the snapshot at
 * the touch-down point and reports the position to the long-touch listener.
 */
package com.norvidor.rmt.view;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 
 * 开始拖放。用户能够把项目拖曳到网格中的另一个位置。
 *
 */
final class DragStartRunnable implements Runnable {
	final DragGridView dragGridView;

	DragStartRunnable(DragGridView dragGridView) {
		this.dragGridView = dragGridView;
	}
	
	@Override
	public final void run() {
		if (!(dragGridView.lastIsAdd && dragGridView.dragPosition == dragGridView.getCount()-1)) {
			if (dragGridView.longTouchListener != null) {
				// 启用绘制缓存的视图
				dragGridView.dragItemView.setDrawingCacheEnabled(true);
				// 创建一个复制的位图 dragItemView
				dragGridView.dragBitmap = Bitmap.createBitmap(dragGridView.dragItemView.getDrawingCache());
				// 销毁的绘图缓存
				dragGridView.dragItemView.destroyDrawingCache();
				// 准备拖动
				DragGridView.setDragging(dragGridView);
				// 振动
				dragGridView.vibrator.vibrate(50);
				// 隐藏拖动的视图
				dragGridView.dragItemView.setVisibility(View.INVISIBLE);
				// 创建要拖动的项目的复制视图
				DragGridView.createDragImage(dragGridView, dragGridView.dragBitmap, dragGridView.downX, dragGridView.downY);
				// 通知开始拖动
				if (dragGridView.longTouchListener != null) {
					dragGridView.longTouchListener.onItemLongTouch(dragGridView.dragPosition);
				}
			}
		}
	}

}
