/*
 * Click hook that selects the gesture button named by the view's tag; String.valueOf lets any tag
 * object through, but its text must parse as an int.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmGestureTagClick extends DelayedClickListener {
	
    final SelectRmGestureActivity	activity;
	
	RmGestureTagClick(SelectRmGestureActivity act) {
	    activity = act;
	}

	@Override
	public final void doOnClick(final View v) {
	    final int tag = Integer.parseInt(String.valueOf(v.getTag()));
	    SelectRmGestureActivity.selectButton(activity, tag);
	}
}
