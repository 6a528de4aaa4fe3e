/*
 * Handles the reply to a bind request. On a non-null reply with code 200 it merges the new source
 * binding into the M1 info's bind-source map and writes the merged list back as the map. It then
 * shows a success dialog whose button starts playback through BoundSuccessClickListener. Any other
 * reply leaves the map and the screen unchanged.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.AlertDialogs;

import java.util.List;

class BoundResultCallback implements JSONScoketAccessor.ResultCallback
{

	final M1BoundUnit unit;
	final BindSoureInfo info;
	final List list;
	final M1Info m1Info;
	final ManageDevice device;

	BoundResultCallback(final M1BoundUnit unit, final M1Info m1Info, final BindSoureInfo bindSoureInfo,
			final List autoBoundInfos, final ManageDevice device)
	{
		this.unit = unit;
		this.m1Info = m1Info;
		info = bindSoureInfo;
		list = autoBoundInfos;
		this.device = device;
	}

	@Override
	public <T> void onResult(final T t)
	{
		HttpBaseResult baseResult = (HttpBaseResult) t;
		if ( ( baseResult != null ) && ( baseResult.getCode() == 200 ) )
		{
			// Finds the first map entry whose source equals the new one; -1 means none matched.
			int index = -1;
			for ( int i = 0; i < m1Info.getM1BindSourceResult().getMap().size(); i++ )
			{
				if ( m1Info.getM1BindSourceResult().getMap().get( i ).getSource().equals( info.getSource() ) )
				{
					index = i;
					break;
				}
			}
			// The caller's list is cleared and refilled so that it becomes the new map. Example:
			// with map [A, B, C] and the new info's source equal to B's, index is 1 and the list
			// becomes [A, info, C]; with no match it becomes [A, B, C, info].
			list.clear();
			list.addAll( m1Info.getM1BindSourceResult().getMap() );
			if ( index != -1 )
			{
				list.set( index, info );
			}
			else
			{
				list.add( info );
			}
			m1Info.getM1BindSourceResult().setMap( list );
			// unit.context must be an Activity here, or this cast throws.
			final LayoutInflater inflater = ( (Activity) unit.context ).getLayoutInflater();
			final View view = inflater.inflate( R.layout.m1_bound_success_layout, null );
			final TextView boundName = (TextView) view.findViewById( R.id.bound_name );
			// Shows getSourceIndex's result plus one. For example, 0 is displayed as "1".
			boundName.setText( String.valueOf( M1BoundUnit.getSourceIndex( info.getSource() ) + 1 ) );
			AlertDialogs.showCustomView( unit.context, R.string.bound_success,
					view, new BoundSuccessClickListener( this ),
					true, false, unit.context.getString( R.string.perfect_experience ), null ).setCancelable( true );

		}

	}
}
