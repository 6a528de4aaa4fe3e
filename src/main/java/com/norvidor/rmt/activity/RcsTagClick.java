/*
 * Click hook that casts the view's tag to String, parses it as an int and selects that button on
 * SelectRmRCSActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RcsTagClick extends DelayedClickListener {
    final SelectRmRCSActivity	activity;
    
    RcsTagClick(SelectRmRCSActivity act) {
        activity = act;
    }

	@Override
	public final void doOnClick(final View v) {
	    final int tag = Integer.parseInt((String)v.getTag());
	    SelectRmRCSActivity.selectButton(activity, tag);
	}
}
