/*
 * Maps the position chosen on a cycle picker to a button tag and selects that button on the dish
 * screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.MiCyclView;

final class DishCycleListener implements MiCyclView.CyclSelectListener {
	
	final SelectRmDishActivity	activity;
	
	DishCycleListener(SelectRmDishActivity act) {
		activity = act;
	}

	@Override
	public final void onSelected(final int position) {
	    // Positions 0 to 3 map to tags 10, 12, 13, 11, so position 3 gives 11; any other position
	    // keeps tag 0, which is still passed on.
	    int tag = 0;
	    switch (position) {
        case 0:
            tag = 10;
            break;
        case 1:
            tag = 12;
            break;
        case 2:
            tag = 13;
            break;
        case 3:
            tag = 11;
            break;
        default:
            break;
        }
	    SelectRmDishActivity.selectButton(activity, tag);
	}
}
