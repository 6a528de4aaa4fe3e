/*
 * Long-press handler that asks for delete confirmation and hands the pressed position to the
 * dialog's button listener.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class IftttItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final S1IFTTTFragment fragment;

	IftttItemLongClickListener(S1IFTTTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialogs.showMessageRes(fragment.getActivity(), R.string.delete_task_hint,
				new IftttDeleteDialogListener(this, position));
		
		// Returning true consumes the long press, so the list does not also fire its item click.
		return true;
	}
	
}
