/*
 * Moves the tab arrow during a tab change. On start it shows the moving arrow and hides the arrow
 * under the source tab; on end it hides the moving arrow and shows the arrow under the target tab.
 * Tabs 1 to 4 map to today, weeks, month and year; any other number changes only the moving arrow.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

final class Sp2EnergyTabAnimationListener implements Animation.AnimationListener {
	
	final Sp2EnergyMenuActitivty	activity;
	
	final int	fromTab;
	final int toTab;
	
	Sp2EnergyTabAnimationListener(Sp2EnergyMenuActitivty activity, int fromTab, int toTab) {
		this.activity = activity;
		this.fromTab = fromTab;
		this.toTab = toTab;
	}

	@Override
	public void onAnimationStart(Animation animation) {

		activity.moveArrowUp.setVisibility(View.VISIBLE);
		
		// For example, going from tab 2 to tab 3 hides weeksArrow here, and onAnimationEnd later
		// shows monthArrow.
		switch (fromTab) {
		case 1:
			activity.todayArrow.setVisibility(View.INVISIBLE);
			break;
		case 2:
			activity.weeksArrow.setVisibility(View.INVISIBLE);
			break;
		case 3:
			activity.monthArrow.setVisibility(View.INVISIBLE);
			break;
		case 4:
			activity.yearArrow.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		activity.moveArrowUp.setVisibility(View.GONE);

		switch (toTab) {
		case 1:
			activity.todayArrow.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.weeksArrow.setVisibility(View.VISIBLE);
			break;
		case 3:
			activity.monthArrow.setVisibility(View.VISIBLE);
			break;
		case 4:
			activity.yearArrow.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
