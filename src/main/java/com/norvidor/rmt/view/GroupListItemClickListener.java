/*
 * Converts a flat list click into group and child indexes before calling the group click listener,
 * and does nothing when none is set.
 */
package com.norvidor.rmt.view;

import android.view.View;
import android.widget.AdapterView;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {
	final GroupListView groupListView;
	
	GroupListItemClickListener(GroupListView groupListView) {
		this.groupListView = groupListView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (groupListView.groupClickListener != null) {
			int groupIndex = groupListView.sectionAdapter.getGroupIndex(position);
			// The group's header row sits at groupPositions[groupIndex], so its children start one
			// row later; a header at 5 and a click at 8 give child 2.
			int childIndex = position - groupListView.sectionAdapter.groupPositions.get(groupIndex).intValue() - 1;
			groupListView.groupClickListener.onGroupItemClick(groupIndex, childIndex);
		}
	}
}
