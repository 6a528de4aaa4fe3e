/*
 * Item-click handler that opens the add/edit activity for an existing rule, passing the rule and
 * its action taken from two parallel lists of the fragment.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.activity.S1AddIFTTTActivity;

import java.io.Serializable;

final class IftttItemClickListener implements AdapterView.OnItemClickListener {

	final S1IFTTTFragment fragment;

	IftttItemClickListener(S1IFTTTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent();
		it.setClass(fragment.getActivity(), S1AddIFTTTActivity.class);
		// actionList and iftttList must stay index-aligned, because both are read at the same
		// clicked position.
		it.putExtra("INTENT_ACTION", (Serializable) fragment.actionList.get(position));
		it.putExtra("IFTTT", (Serializable) fragment.iftttList.get(position));
		fragment.startActivity(it);
	}

}
