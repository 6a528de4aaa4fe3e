/*
 * On a long press, shows a confirm dialog with the delete-task hint and hands the answer to
 * DeleteTaskConfirmListener, which reaches the fragment through this listener. Returning true
 * consumes the press, so no plain click follows.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment, DeleteTaskConfirmListener

final class DeleteTaskLongClickListener
	implements android.view.View.OnLongClickListener {

	final SpMiniV2TimerTaskFragment fragment;

	DeleteTaskLongClickListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
		fragment = spminiv2timertaskfragment;
	}

	@Override
	public final boolean onLongClick(View view) {
		AlertDialogs.showMessageRes(fragment.getActivity(), R.string.delete_task_hint, new DeleteTaskConfirmListener(this));
		return true;
	}
}
