/*
 * Records the tapped row as the selected district and tells the adapter to redraw, so the list can
 * show the new selection.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDistrictActivity activity;
    
	DistrictItemClickListener(SelectDistrictActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;

		activity.adapter.notifyDataSetChanged();
	}
}
