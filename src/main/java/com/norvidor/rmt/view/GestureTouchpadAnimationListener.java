/*
 * Switches moveView's background through the animation's life. The start shows the view with the
 * mid drawable, each repeat sets the out drawable, and the end restores mid before hiding the view
 * with GONE. Because of that reset, the view never reappears still showing the out drawable.
 */
package com.norvidor.rmt.view;

import android.view.View;
import android.view.animation.Animation;

import com.norvidor.neutralapp.R;

final class GestureTouchpadAnimationListener implements Animation.AnimationListener {
	final GestureControlView owner;
	
	GestureTouchpadAnimationListener(GestureControlView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		owner.moveView.setVisibility(View.VISIBLE);
		owner.moveView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_press_mid);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		owner.moveView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_press_out);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.moveView.setBackgroundResource(R.drawable.touchpad_fragment_gtr_press_mid);
		owner.moveView.setVisibility(View.GONE);
	}
}
