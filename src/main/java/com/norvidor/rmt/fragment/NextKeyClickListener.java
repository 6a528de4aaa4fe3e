/*
 * Click handler that sends the NEXT key through the M1 home fragment's sendKey, with no local
 * state change.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.data.M1Constat;

final class NextKeyClickListener implements View.OnClickListener
{
    M1HomeFragment        fragment;
    
    NextKeyClickListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        this.fragment.sendKey(M1Constat.KEY.NEXT);
    }
}
