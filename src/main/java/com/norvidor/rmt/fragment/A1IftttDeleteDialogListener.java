/*
 * Dialog button handler that deletes the list entry stored at the given position through the
 * parent's fragment when button index 0 is pressed; any other button index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.AlertDialogs;

final class A1IftttDeleteDialogListener implements AlertDialogs.ButtonListener {

	final A1IFTTTLongClick parent;
	final int position;

	A1IftttDeleteDialogListener(A1IFTTTLongClick a1IFTTTListener, int position) {
		this.parent = a1IFTTTListener;
		this.position = position;
	}

	@Override
	public final void onClick(int selectIndex) {
		switch (selectIndex) {
		case 0:
			A1IFTTTFragment.deleteIfttt(
					parent.fragment, 
					parent.fragment.iftttItems.get(position));
			break;
		default:
			break;
		}
	}

}
