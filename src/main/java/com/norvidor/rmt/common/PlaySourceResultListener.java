package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

/** Reply to a play-source command: a missing or failed reply is reported with a toast. */
final class PlaySourceResultListener implements JSONScoketAccessor.ResultCallback
{
	final M1BoundUnit unit;

	PlaySourceResultListener(M1BoundUnit unit)
	{
		this.unit = unit;
	}

	@Override
	public <T> void onResult(final T t)
	{
		HttpBaseResult baseResult = (HttpBaseResult) t;
		if (baseResult == null || baseResult.getCode() != 200)
			AppHelper.showToastRes(unit.context, R.string.err_network);
	}
}
