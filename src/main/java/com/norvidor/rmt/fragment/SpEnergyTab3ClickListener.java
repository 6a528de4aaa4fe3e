/*
 * Click handler that makes the energy fragment select tab 3; the sibling listeners number the tabs
 * 1 to 4.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SpEnergyTab3ClickListener extends DelayedClickListener {

	final SpEnergyFragment fragment;

	SpEnergyTab3ClickListener(SpEnergyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void doOnClick(View v) {
		this.fragment.selectTab(3);
	}

}
