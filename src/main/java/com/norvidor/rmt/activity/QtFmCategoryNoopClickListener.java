/*
 * Click listener for the category screen whose doOnClick has an empty body, so a click routed to
 * it changes nothing and ignores the view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class QtFmCategoryNoopClickListener extends DelayedClickListener
{
    final QtFmCategoryActivity activity;


    QtFmCategoryNoopClickListener(QtFmCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
    }
}
