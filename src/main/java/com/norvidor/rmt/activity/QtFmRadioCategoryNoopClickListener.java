/*
 * Click listener for the radio category screen with an empty doOnClick, so any click routed to it
 * causes no action and ignores the view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class QtFmRadioCategoryNoopClickListener extends DelayedClickListener
{
    final QtFmRadioCategoryActivity activity;


    QtFmRadioCategoryNoopClickListener(QtFmRadioCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
    }
}
