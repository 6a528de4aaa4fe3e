/*
 * Pull-to-refresh handler that starts a load task unless the fragment's loading flag shows one is
 * already running.
 */
package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IftttPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final S1IFTTTFragment fragment;

	IftttPullRefreshListener(S1IFTTTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (!fragment.loading) {
			fragment.new LoadIftttTask().execute();
		} else {
			// While a load is running, the pull is completed right away instead of starting a
			// second task.
			fragment.refreshScrollView.onRefreshComplete();
		}
	}

}
