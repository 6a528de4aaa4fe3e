/*
 * Answers the confirm dialog raised by DeleteTaskLongClickListener. Button index 0 removes the
 * phone-charge setting: with protection set, the request goes to setChargeProtect; without it, the
 * stored record for the device MAC is deleted locally and the charge view redrawn. Other indices
 * do nothing.
 */
package com.norvidor.rmt.fragment;

import java.sql.SQLException;

// Referenced classes of package com.norvidor.rmt.fragment:
//			DeleteTaskLongClickListener, SpMiniV2TimerTaskFragment

final class DeleteTaskConfirmListener
	implements com.norvidor.rmt.view.AlertDialogs.ButtonListener {

	final DeleteTaskLongClickListener host;

	DeleteTaskConfirmListener(DeleteTaskLongClickListener deletetasklongclicklistener) {
		host = deletetasklongclicklistener;
	}

	@Override
	public final void onClick(int index) {
		switch (index) {
		case 0:
			// chargeData is read unchecked, so it must be loaded before the user confirms.
			if (host.fragment.chargeData.isSetEleProtect()) {
				SpMiniV2TimerTaskFragment.setChargeProtect(host.fragment, true, false);
				break;
			}
			try {
				host.fragment.chargeDao.deleteById(host.fragment.device.getDeviceMac());
				SpMiniV2TimerTaskFragment.updateChargeView(host.fragment);
			} catch (SQLException sqlexception) {
				sqlexception.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
