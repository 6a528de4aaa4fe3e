/*
 * Implements AlertDialogs.ButtonListener for a TimerTypeAdapter; onClick takes no action.
 */
package com.norvidor.rmt.view;

final class ItemClickDelegate implements AlertDialogs.ButtonListener {
	final TimerTypeAdapter owner;
	ItemClickDelegate(TimerTypeAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(int which) {
	}
}
