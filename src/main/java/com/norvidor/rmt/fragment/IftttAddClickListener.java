/*
 * Click handler that opens the add-rule activity, or shows a limit toast instead once the
 * fragment's list holds 16 entries.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.activity.S1AddIFTTTActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class IftttAddClickListener extends DelayedClickListener {

	final S1IFTTTFragment fragment;

	IftttAddClickListener(S1IFTTTFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void doOnClick(View v) {
		if (fragment.iftttList.size() >= 16) {
			AppHelper.showToastRes(fragment.getActivity(), R.string.error_s1_max_time_list);
		} else {
			Intent it = new Intent();
			// The new entry's index is the current size, so with 3 entries it gets index 3; the
			// check above keeps this at most 15.
			it.putExtra("INTENT_INDEX", fragment.iftttList.size());
			it.setClass(fragment.getActivity(), S1AddIFTTTActivity.class);
			fragment.startActivity(it);
		}
	}

}
