/*
 * Confirm-dialog listener that removes the command stored as the view's tag from the IFTTT info's
 * device or scene command list. A removed device command returns its device to the selectable
 * device list if that device is not already listed. refreshCommandList runs whichever button was
 * pressed.
 */
package com.norvidor.rmt.activity;

import android.util.Log;
import android.view.View;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.S1CommandDevicelInfo;
import com.norvidor.rmt.net.data.S1CommandSceneInfo;
import com.norvidor.rmt.view.AlertDialogs;

final class S1CommandRemoveClickListener implements
		AlertDialogs.ButtonListener {
	final S1SelectCommandActivity activity;
	final View view;

	S1CommandRemoveClickListener(
			S1SelectCommandActivity s1selectcommandactivity, View view) {
		activity = s1selectcommandactivity;
		this.view = view;
	}

	@Override
	public final void onClick(int which) {
		if (which == 0) {
			try {
				// The tag is tried first as a device command. If it is a scene command, this cast
				// throws, the exception is logged, and the next block removes it.
				S1CommandDevicelInfo item = (S1CommandDevicelInfo) view.getTag();
				if (item != null) {
					activity.iftttInfo.getCommandInfo().getDeviceCommandList().remove(item);
					ManageDevice device = activity.manageDeviceDao.getDeviceByMac(item.getMac());
					// isDeviceListed keeps a device from being added twice to displayedDevices.
					if (device != null && !S1SelectCommandActivity.isDeviceListed(activity, device.getDeviceMac())) {
						activity.displayedDevices.add(device);
						activity.deviceAdapter.notifyDataSetChanged();
					}	
				}
			} catch (Exception e) {
				Log.i("---->", e.getMessage(), e);
			}
			
			try {
				// For a device command this cast throws in turn and is only logged, so each tag is
				// removed by exactly one of the two blocks.
				S1CommandSceneInfo item = (S1CommandSceneInfo) view.getTag();
				if (item != null) {
					activity.iftttInfo.getCommandInfo().getSceneCommandList().remove(item);
				}
			} catch (Exception e) {
				Log.i("---->", e.getMessage(), e);
			}
		}
		activity.refreshCommandList();
	}
}
