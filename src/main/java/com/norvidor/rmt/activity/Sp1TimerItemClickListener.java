/*
 * Tapping a row of the timer list opens the editor for that row, passing the row position to
 * startEditActivity as the task index.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class Sp1TimerItemClickListener implements AdapterView.OnItemClickListener {
	
	final Sp1TimerListActivity	activity;

	Sp1TimerItemClickListener(Sp1TimerListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Sp1TimerListActivity.startEditActivity(activity, position);
	}

}
