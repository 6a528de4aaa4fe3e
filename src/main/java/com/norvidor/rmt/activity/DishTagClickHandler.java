/*
 * On each repeat event of a held touch, selects the dish button whose number is the view's tag,
 * which must be a String holding an int.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.RepeatTouchListener;

final class DishTagClickHandler extends RepeatTouchListener {
    final SelectRmDishActivity	activity;
    
    DishTagClickHandler(SelectRmDishActivity act) {
        activity = act;
    }

	@Override
	public final void onRepeat(final View v) {
	    SelectRmDishActivity.selectButton(activity, Integer.parseInt((String)v.getTag()));
	}
}
