/*
 * Holds the unit, device and source captured when the menu is built, and passes them unchanged to
 * M1BoundUnit's static helpers when an entry is picked.
 */
package com.norvidor.rmt.common;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Two-entry menu. Position 0 maps to bindSource and 1 to playSourceUrl, matching entries 1 and 2 of
 * BoundDialogClickListener.
 */
class BoundOptionClickListener implements TitledMenuDialog.TitledMenuClickListener
{

	final M1BoundUnit unit;
	final ManageDevice device;
	final BindSoureInfo info;

	BoundOptionClickListener(M1BoundUnit unit, ManageDevice device, BindSoureInfo bindSoureInfo)
	{
		this.unit = unit;
		this.device = device;
		info = bindSoureInfo;
	}

	@Override
	public void onClick( int position ) {

		if ( position == 0 ) {
			// The M1 info is read from the device at click time, not when the listener is built.
			M1BoundUnit.bindSource( unit, device, device.getM1Info(), info );
		} else if ( position == 1 ) {
			M1BoundUnit.playSourceUrl( unit, device, info );
		}

	}

}
