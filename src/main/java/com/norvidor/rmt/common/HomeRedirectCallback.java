/*
 * Opens M1HomeActivity from the unit's context once a socket command's reply arrives non-null with
 * code 200; a null reply or any other code leaves the current screen in place.
 */
package com.norvidor.rmt.common;

import android.content.Intent;

import com.norvidor.rmt.activity.M1HomeActivity;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

class HomeRedirectCallback implements JSONScoketAccessor.ResultCallback
{

	final M1BoundUnit unit;

	HomeRedirectCallback(M1BoundUnit unit)
	{
		this.unit = unit;
	}

	@Override
	public <T> void onResult( final T t )
	{
		final HttpBaseResult baseResult = (HttpBaseResult)t;
		if ( ( baseResult != null ) && ( baseResult.getCode() == 200 ) )
		{
			final Intent intent = new Intent();
			intent.setClass( unit.context, M1HomeActivity.class );
			unit.context.startActivity( intent );
		}

	}

}
