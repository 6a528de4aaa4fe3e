/*
 * Stores the tapped row position as the activity's selectedIndex and has the adapter redraw.
 * SelectM1NameListener later sends that index as the play source.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class SelectM1ItemClickListener implements AdapterView.OnItemClickListener {

	final SelectM1Activity activity;

	SelectM1ItemClickListener(SelectM1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.adapter.notifyDataSetChanged();
	}

}
