package com.norvidor.rmt.common;

import com.norvidor.rmt.view.AlertDialogs;

class BoundSuccessClickListener implements AlertDialogs.ButtonListener
{

	final BoundResultCallback callback;

	BoundSuccessClickListener(BoundResultCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(final int buttonId)
	{
		// Every button runs playSource, because buttonId is not checked.
		M1BoundUnit.playSource( callback.unit, callback.device, callback.info );
	}

}
