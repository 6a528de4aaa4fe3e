/*
 * Click handler that toggles the switch only while the refreshing flag is clear; the switch
 * callback sets that flag while a command is in flight.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SpMiniControlClickListener extends DelayedClickListener  {

	final SpMiniControlFragment fragment;

	SpMiniControlClickListener(SpMiniControlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void doOnClick(View v) {
        if (!this.fragment.refreshing) {
            SpMiniControlFragment.toggleSwitch(this.fragment);
        }
	}

}
