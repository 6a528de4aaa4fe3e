/*
 * Handles the reply to a listen request. On a non-null reply with code 200 it builds a centered
 * gray label naming the source, with an icon beneath it. It then shows the label in a dialog whose
 * buttons go to ListenCancelClickListener. Any other reply is ignored.
 */
package com.norvidor.rmt.common;

import android.view.Gravity;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.AlertDialogs;

class BoundListenResultCallback implements JSONScoketAccessor.ResultCallback
{

	/**
	 * ListenCancelClickListener reads unit, info and device through this object when a dialog
	 * button is pressed.
	 */
	final M1BoundUnit unit;
	final BindSoureInfo info;
	final ManageDevice device;

	BoundListenResultCallback(final M1BoundUnit unit, final BindSoureInfo bindSoureInfo, final ManageDevice device)
	{
		this.unit = unit;
		info = bindSoureInfo;
		this.device = device;
	}

	@Override
	public <T> void onResult( final T t )
	{
		HttpBaseResult baseResult = (HttpBaseResult)t;
		if ( ( baseResult != null ) && ( baseResult.getCode() == 200 ) )
		{
			final TextView textView = new TextView( unit.context );
			textView.setText( unit.context.getString( R.string.format_ms1_listen_music, info.getName() ) );
			textView.setGravity( Gravity.CENTER );
			textView.setTextColor( unit.context.getResources().getColor( R.color.eair_text_gray ) );
			textView.setCompoundDrawablePadding( AppHelper.dipToPx( unit.context, 5.0F ) );
			// The fourth drawable argument is the bottom slot, so the icon sits below the text, 5
			// dp away.
			textView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ms1_listen_music );

			AlertDialogs.showCustomView( unit.context, R.string.listen, textView, new ListenCancelClickListener(this),
					true, true, unit.context.getString( R.string.cancel_listen ), unit.context.getString( R.string.bound ) ).setCancelable( true );
		}

	}
}
