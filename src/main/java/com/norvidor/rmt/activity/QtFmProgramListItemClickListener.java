/*
 * Binds the tapped program to the current device as a playlist source. Its name and a QINGTING URL
 * are built from the activity's channel and program list.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class QtFmProgramListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmProgramListActivity activity;


    QtFmProgramListItemClickListener(QtFmProgramListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        BindSoureInfo info = new BindSoureInfo();
        // The name is the localized qingting_fm string, a hyphen, then the tapped program's name.
        info.setName((new StringBuilder()).append(activity.getString(R.string.qingting_fm)).append("-").append(activity.programs.get(position).getName()).toString());
        info.setPbType(M1Constat.PBType.PLAY_LIST);
        info.setSource(activity.action);
        // The URL holds feature 2, with the channel id as id1 and the program id as id2. For
        // example, channel 12 and program 345 give "id1":12,"id2":345 inside the JSON text.
        info.setUrl(String.format("QINGTING:{\"feature\":2,\"id1\":%1$s,\"id2\":%2$s}", new Object[] {
            Integer.valueOf(activity.channel.getId()), Long.valueOf(activity.programs.get(position).getId())
        }));
        // The bind goes to the device held in RmtApplaction.currentDevice at tap time.
        activity.boundUnit.bindSource(RmtApplaction.currentDevice, info);
    }
}
