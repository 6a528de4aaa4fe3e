/*
 * Handles the fix dialog's buttons. Button 0 reruns the owner's test task with a zero byte and the
 * fix task's callback, and button 1 resets the owner's state.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.view.AlertDialogs;

final
class FixDialogClickListener implements AlertDialogs.ButtonListener {

	FixDialogClickListener(RemoteSender.FixTask fixTask) {
		this.fixTask = fixTask;
	}

	final public void onClick(int position) {
		switch (position) {

		// 测试校准指令
		case 0:
			this.fixTask.owner.new TestTask(this.fixTask.callback, (byte) 0).execute();
			break;
		case 1:
			RemoteSender.resetState(this.fixTask.owner);
		}
	}

	final RemoteSender.FixTask	fixTask;

}
