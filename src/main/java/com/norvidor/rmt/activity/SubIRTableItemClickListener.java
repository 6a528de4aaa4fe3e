/*
 * Opens the sub menu for the tapped row, taking that row's entry from activity.subTableDataList by
 * position, so that list must match the adapter's order.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class SubIRTableItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDeviceActivity activity;
    
	SubIRTableItemClickListener(SelectDeviceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectDeviceActivity.openSubRmMenu(activity, activity.subTableDataList.get(position));

	}
}
