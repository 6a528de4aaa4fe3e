package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomePageRefreshClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomePageRefreshClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
    	// Only puts refreshView into its refreshing state; any reload depends on what reacts to
    	// that state.
    	activity.refreshController.refreshView.setRefreshing(true);
    }
}
