/*
 * Ties the gesture hint arrow's visibility to its animation. At the start the arrow is centered by
 * reapplying its layout params and made visible; at the end it is set GONE so it also gives up
 * layout space. Repeats change nothing.
 */
package com.norvidor.rmt.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

final class GestureHintAnimationListener implements Animation.AnimationListener {
	final GestureControlView owner;
	
	GestureHintAnimationListener(GestureControlView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		owner.arrowLayoutParams.gravity = Gravity.CENTER;
		owner.arrowView.setLayoutParams(owner.arrowLayoutParams);//设置布局参数
		owner.arrowView.setVisibility(View.VISIBLE); 
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.arrowView.setVisibility(View.GONE);
	}
}
