/*
 * Parses the clicked view's String tag as an int and selects that dish button; a tag that is not
 * numeric throws.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class DishTagClickListener2 implements View.OnClickListener {

	
    final SelectRmDishActivity	activity;
    
    DishTagClickListener2(SelectRmDishActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(final View v) {
	    SelectRmDishActivity.selectButton(activity, Integer.parseInt((String)v.getTag()));
	}
}
