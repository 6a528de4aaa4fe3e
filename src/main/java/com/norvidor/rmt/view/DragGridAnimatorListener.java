/*
 * Sets the DragGridView's shared dragEnabled flag from animator callbacks: false at
 * onAnimationStart and true at onAnimationEnd.
 */
package com.norvidor.rmt.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 
 * 在重排元素的动画过程中禁用拖动，动画结束后重新启用。
 *
 */
final class DragGridAnimatorListener extends AnimatorListenerAdapter {
	final DragGridView dragGridView;

	DragGridAnimatorListener(DragGridView dragGridView) {
		this.dragGridView = dragGridView;
	}
	
	@Override
	public final void onAnimationStart(Animator animation) {
		dragGridView.dragEnabled = false;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation) {
		// A cancelled Animator also calls onAnimationEnd, so the flag is restored after a cancel
		// as well.
		dragGridView.dragEnabled = true;
	}

}
