/*
 * Animation listener for a tab change that shows a separate moving arrow while the animation runs.
 * It hides the old tab's fixed arrow at the start and reveals the new tab's fixed arrow at the
 * end. Tabs 1 to 4 map to the today, weeks, month and year arrows; any other number leaves the
 * fixed arrows untouched.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.view.animation.Animation;

final class SpEnergyTabAnimationListener implements Animation.AnimationListener {
	
	final SpEnergyFragment fragment;
	final int hideTab;
	final int showTab;

	SpEnergyTabAnimationListener(SpEnergyFragment fragment, int hideTab, int showTab) {
		this.fragment = fragment;
		this.hideTab = hideTab;
		this.showTab = showTab;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		this.fragment.moveArrow.setVisibility(View.VISIBLE);
		switch (this.hideTab) {
		case 1:
			this.fragment.todayArrow.setVisibility(View.INVISIBLE);
			break;
		case 2:
			this.fragment.weeksArrow.setVisibility(View.INVISIBLE);
			break;
		case 3:
			this.fragment.monthArrow.setVisibility(View.INVISIBLE);
			break;
		case 4:
			this.fragment.yearArrow.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE removes the moving arrow from the layout once the target tab's arrow takes over.
		this.fragment.moveArrow.setVisibility(View.GONE);
		switch (this.showTab) {
		case 1:
			this.fragment.todayArrow.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.fragment.weeksArrow.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.fragment.monthArrow.setVisibility(View.VISIBLE);
			break;
		case 4:
			this.fragment.yearArrow.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
