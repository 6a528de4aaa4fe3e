/*
 * Runs once just before the next frame. It unregisters itself, animates items from the current
 * dragPosition to targetPosition, stores targetPosition as the new dragPosition, then notifies the
 * long-touch listener.
 */
package com.norvidor.rmt.view;

import android.view.ViewTreeObserver;

/**
 * 
 * 在下一次绘制前重新排列网格中的项目，并更新拖曳位置。
 *
 */
final class DragGridPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final DragGridView dragGridView;
	final ViewTreeObserver observer;
	final int targetPosition;

	DragGridPreDrawListener(DragGridView dragGridView, ViewTreeObserver observer, int targetPosition) {
		this.dragGridView = dragGridView;
		this.observer = observer;
		this.targetPosition = targetPosition;
	}

	@Override
	public final boolean onPreDraw() {
		// Removing itself first makes this a one-shot listener; left registered, it would reorder
		// again before every frame.
		observer.removeOnPreDrawListener(this);
		// 重新排序项目
		DragGridView.animateReorder(dragGridView, dragGridView.dragPosition, targetPosition);
		// 设置新的拖曳位置
		dragGridView.dragPosition = targetPosition;
		// 项位置更改通知
		if (dragGridView.longTouchListener != null) {
			dragGridView.longTouchListener.onLongTouchStart();
		}
		return true;
	}

}
