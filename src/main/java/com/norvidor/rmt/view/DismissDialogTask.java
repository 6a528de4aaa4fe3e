/*
 * Timer task that dismisses the dialog held by the owner's executor when it fires, and does
 * nothing when no dialog is set.
 */
package com.norvidor.rmt.view;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask{

	final SceneExecutor.SceneTask owner;
	
	DismissDialogTask(SceneExecutor.SceneTask owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.executor.dialog != null){
			owner.executor.dialog.dismiss();
		}
	}
}
