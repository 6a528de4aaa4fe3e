/*
 * Passes the tapped adapter position straight to the Custom1 screen's button selection, as an
 * index into that screen's rows.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class RmCustom1ItemClickListener implements AdapterView.OnItemClickListener {
	final SelectRmCustom1Activity activity;

	RmCustom1ItemClickListener(SelectRmCustom1Activity activity) {
		this.activity = activity;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectRmCustom1Activity.selectButton(activity, position);
    }
}
