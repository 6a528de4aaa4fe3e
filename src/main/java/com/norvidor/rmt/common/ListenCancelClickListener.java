package com.norvidor.rmt.common;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.view.AlertDialogs;

class ListenCancelClickListener implements AlertDialogs.ButtonListener
{

	final BoundListenResultCallback parent;

	ListenCancelClickListener(BoundListenResultCallback boundListenResultCallback)
	{
		parent = boundListenResultCallback;
	}

	@Override
	public void onClick( final int buttonId )
	{
		// Button 1 continues with bindSource. Any other button sends a play-source command for
		// the bound source asynchronously and ignores the reply.
		if ( buttonId == 1 ) {
			M1BoundUnit.bindSource( parent.unit, parent.device, parent.device.getM1Info(), parent.info );
		} else {
			final M1PlaySourceParam m1PlaySourceParam = new M1PlaySourceParam();
			m1PlaySourceParam.setValue( parent.info.getSource() );
			parent.unit.socketAccessor.sendAsync( parent.device, m1PlaySourceParam, HttpBaseResult.class, null );
		}

	}
}
