/*
 * Makes a list tap a single selection. It clears the selected devices, adds the tapped device by
 * position, and redraws the list so the adapter shows the change.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeixinControlItemClick implements AdapterView.OnItemClickListener {
	final WeixinControlListActivity activity;

	WeixinControlItemClick(WeixinControlListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDevices.clear();
		activity.selectedDevices.add(activity.devices.get(position));
		activity.adapter.notifyDataSetChanged();
	}
}
