/*
 * Switches the tab strip's pager to this tab's fixed position when the tab is clicked.
 */
package com.norvidor.rmt.view;

import android.view.View;

final class TabClickListener
    implements View.OnClickListener
{

    TabClickListener(PagerSlidingTabStrip pagerslidingtabstrip, int position)
    {
        strip = pagerslidingtabstrip;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // Only the pager is changed here.
        strip.pager.setCurrentItem(position);
    }

    final PagerSlidingTabStrip strip;
    final int position;
}
