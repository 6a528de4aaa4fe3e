/*
 * Connects the pull-to-refresh scroll view on the SP2 control screen to refreshDeviceState. The
 * refresh indicator is stopped by onRefreshComplete, which Sp2RefreshResultCallback calls.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class Sp2RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	
	final Sp2ControlActivity	activity;

	Sp2RefreshListener(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

		// Every pull gesture calls refreshDeviceState with this activity.
		Sp2ControlActivity.refreshDeviceState(activity);
	}

}
