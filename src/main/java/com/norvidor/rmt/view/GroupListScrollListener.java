/*
 * Sits between the GroupListView and an optional outer scroll listener and forwards both callbacks
 * to it. It also hides the soft keyboard when the user starts dragging the list. On every scroll
 * it records the first visible row so headerView can be refreshed.
 */
package com.norvidor.rmt.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class GroupListScrollListener implements AbsListView.OnScrollListener {
	final GroupListView groupListView;
	
	GroupListScrollListener(GroupListView groupListView) {
		this.groupListView = groupListView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (groupListView.scrollListener != null) {
			groupListView.scrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			// groupListView.context must be an Activity here, or the casts below throw
			// ClassCastException; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
			// SHOW_FORCED on screen.
			InputMethodManager inputMethodManager = (InputMethodManager) groupListView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (((Activity) groupListView.context) .getCurrentFocus() != null && ((Activity) groupListView.context) .getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(((Activity) groupListView.context) .getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored before updateHeaderView runs, so that call sees the row for this scroll.
		groupListView.firstVisibleItem = firstVisibleItem;
		if (groupListView.headerView != null) {
			groupListView.updateHeaderView();
		}
		if (groupListView.scrollListener != null) {
			groupListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
