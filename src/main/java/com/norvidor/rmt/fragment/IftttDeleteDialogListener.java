/*
 * Dialog button handler that, for button index 0, deletes the rule at the long-pressed position
 * from the fragment's list; any other index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.AlertDialogs;

final class IftttDeleteDialogListener implements AlertDialogs.ButtonListener {

	final IftttItemLongClickListener parent;
	final int position;

	IftttDeleteDialogListener(IftttItemLongClickListener iftttItemLongClickListener, int position) {
		this.parent = iftttItemLongClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(int selectIndex) {
		switch (selectIndex) {
		case 0:
			S1IFTTTFragment.deleteIftttItem(this.parent.fragment, this.parent.fragment.iftttList.get(position));
			break;
		default:
			break;
		}
	}
	
}
