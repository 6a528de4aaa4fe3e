/*
 * Delayed click handler that opens the bind-source list screen. The source currently selected in
 * the cover flow is passed as the INTENT_ACTION extra, taken from its SOURCE_ARRAY entry.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.activity.M1BindSoureListActivity;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.view.DelayedClickListener;

final class M1BindSourceClickListener extends DelayedClickListener
{
    M1HomeFragment fragment;
    
    M1BindSourceClickListener(M1HomeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    

    @Override
    public void doOnClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), M1BindSoureListActivity.class);
        // The cover position indexes SOURCE_ARRAY directly, so the covers must match
        // that array in order and count.
        intent.putExtra("INTENT_ACTION", M1Constat.SOURCE_ARRAY[this.fragment.coverFlow.getSelectedItemPosition()]);
        // When nothing is selected, getSelectedItemPosition returns -1
        // (AdapterView.INVALID_POSITION) and the array lookup above throws before this line.
        this.fragment.startActivity(intent);
    }
}
