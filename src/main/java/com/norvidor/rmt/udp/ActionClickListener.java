/*
 * Grid menu click handler that starts one of the owning RemoteSender's tasks, the test task or the
 * fix task, each reporting to the same callback.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.view.GridMenuDialog;

final
class ActionClickListener implements GridMenuDialog.OnGridItemClickListener {

	ActionClickListener(RemoteSender owner, SendCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	final public void onClick(int position) {
		// Position 0 runs the test task and position 1 the fix task; any other position does
		// nothing.
		switch (position) {
		// 测试指令
		case 0:
			owner.new TestTask(callback).execute();
			break;
		// 修正指令
		case 1:
			owner.new FixTask(callback).execute();
			break;
		}
	}

	final RemoteSender	owner;
	final SendCallback	callback;

}
