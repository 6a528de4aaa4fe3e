/*
 * Cycles the play mode of the source bound to the current source, then saves it through
 * bindSource. With no bound source, it shows a prompt asking the user to bind one.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class PlayModeClickListener implements View.OnClickListener
{
    M1HomeFragment        fragment;
    
    PlayModeClickListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        BindSoureInfo info = this.fragment.findBindSource(this.fragment.currentSource);
        if (info != null)
        {
            // The value steps up by one on each click until it reaches PLAY_ORDER. The next click,
            // or any value above PLAY_ORDER, wraps it to PLAY_LIST.
            if (info.getPbType() < M1Constat.PBType.PLAY_ORDER)
            {
                info.setPbType(info.getPbType() + 1);
            }
            else
            {
                info.setPbType(M1Constat.PBType.PLAY_LIST);
            }
            // The change is made on the looked-up info object first, then sent whole through
            // bindSource.
            this.fragment.bindSource(info);
        }
        else
        {
            AppHelper.showToastRes(this.fragment.getActivity(), R.string.please_bound_source);
        }
    }
}
