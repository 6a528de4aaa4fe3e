/*
 * Autoscrolls the grid while a drag is held outside the drag region. Each run compares moveY with
 * dragRegionTop and dragRegionBottom, scrolls 20 px toward that edge and posts dragUpdateRunnable
 * again after 25 ms, about 40 steps a second. Inside the region it removes that callback and
 * scrolls by 0.
 */
package com.norvidor.rmt.view;

/**
 * 
 * 用户把项目拖到网格的边缘时滚动网格，使拖放位置可见。
 *
 */
final class DragScrollRunnable implements Runnable {
	final DragGridView dragGridView;
	
	DragScrollRunnable(DragGridView dragGridView) {
		this.dragGridView = dragGridView;
	}
	
	@Override
	public final void run() {
		// 到达第一个或最后一个项目时停止更新
		if (dragGridView.getFirstVisiblePosition() == 0 || dragGridView.getLastVisiblePosition() == dragGridView.getCount()-1) {
			dragGridView.handler.removeCallbacks(dragGridView.dragUpdateRunnable);
		}
		// 向下滚动
		int distance = 0;
		if (dragGridView.moveY > dragGridView.dragRegionBottom) {
			distance = 20;
			dragGridView.handler.postDelayed(dragGridView.dragUpdateRunnable, 25L);
		}
		// 向上滚动
		else if (dragGridView.moveY < dragGridView.dragRegionTop) {
			distance = -20;
			dragGridView.handler.postDelayed(dragGridView.dragUpdateRunnable, 25L);
		}
		// 不滚动
		else {
			distance = 0;
			dragGridView.handler.removeCallbacks(dragGridView.dragUpdateRunnable);
		}
		// 在 10 毫秒内滚动该距离
		dragGridView.smoothScrollBy(distance, 10);
	}
	
}
