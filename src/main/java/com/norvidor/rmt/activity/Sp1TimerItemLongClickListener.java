/*
 * A long press on a timer row shows a delete confirmation message, whose buttons go to a
 * Sp1DeleteTimerConfirmListener bound to that row's position.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class Sp1TimerItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final Sp1TimerListActivity	activity;

	Sp1TimerItemLongClickListener(Sp1TimerListActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		AlertDialogs.ButtonListener listener = new Sp1DeleteTimerConfirmListener(this, position);
		AlertDialogs.showMessageRes(activity, R.string.delete_task_hint, listener);
		
		// Returning true consumes the long press, so the list does not also handle it as a normal
		// item click.
		return true;
	}
	
}
