package com.norvidor.rmt.common;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Menu with three entries. Position 0 passes null to the delayed listener, 1 calls bindSource
 * with the device's M1 info, and 2 calls playSourceUrl. Any other position does nothing.
 */
class BoundDialogClickListener implements TitledMenuDialog.TitledMenuClickListener
{

	final M1BoundUnit unit;
	final BindSoureInfo info;
	final ManageDevice device;
	final DelayedClickListener dialog;

	BoundDialogClickListener(M1BoundUnit unit, DelayedClickListener dialog,
			ManageDevice device, BindSoureInfo bindSoureInfo) {
		this.unit = unit;
		this.dialog = dialog;
		this.device = device;
		info = bindSoureInfo;
	}

	@Override
	public void onClick( int position ) {
		if ( position == 0 ) {
			dialog.doOnClick(null);
		} else if ( position == 1 ) {
			M1BoundUnit.bindSource( unit, device, device.getM1Info(), info);
		} else if ( position == 2 ) {
            M1BoundUnit.playSourceUrl( unit, device, info );
		}
	}

}
