/*
 * Click hook on DelayedClickListener's doOnClick that reads the view's String tag as an int and
 * selects that button in SelectRmMiAcvivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MiAcTagClick extends DelayedClickListener {
	
	final SelectRmMiAcvivity	activity;	
	
	MiAcTagClick(SelectRmMiAcvivity miacvivity) {
		activity = miacvivity;
	}

	@Override
	public final void doOnClick(final View view) {
		final int tag = Integer.parseInt((String)view.getTag());
		SelectRmMiAcvivity.selectButton(activity, tag);
	}
}
