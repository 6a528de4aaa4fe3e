/*
 * Plain click listener, not a DelayedClickListener. It parses the clicked view's tag as an integer
 * and passes it to the learn screen's static selectButton.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class LearnJpTagClick implements View.OnClickListener
{
    final SelectRmCustomLearnJpActivity activity;

    LearnJpTagClick( SelectRmCustomLearnJpActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        SelectRmCustomLearnJpActivity.selectButton( this.activity, Integer.parseInt( String.valueOf( v.getTag() ) ) );
    }
}
