/*
 * Binds the tapped radio station to the current device as a playlist source named after the
 * station. Its QINGTING URL is keyed by the activity's category and the station.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class QtFmRadioStationListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmRadioStationListActivity activity;


    QtFmRadioStationListItemClickListener(QtFmRadioStationListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        BindSoureInfo info = new BindSoureInfo();
        // The name joins the localized qingting_fm string, a hyphen and the station's name.
        info.setName((new StringBuilder()).append(activity.getString(R.string.qingting_fm)).append("-").append(activity.stations.get(position).getName()).toString());
        info.setPbType(M1Constat.PBType.PLAY_LIST);
        info.setSource(activity.intentAction);
        // Here feature is 1, id1 is the category id and id2 is the station id, both formatted as
        // ints. Category 5 with station 20 yields "id1":5,"id2":20.
        info.setUrl(String.format("QINGTING:{\"feature\":1,\"id1\":%1$s,\"id2\":%2$s}", new Object[] {
            Integer.valueOf(activity.category.getId()), Integer.valueOf(activity.stations.get(position).getId())
        }));
        // The source is bound to whatever RmtApplaction.currentDevice holds when the tap happens.
        activity.boundUnit.bindSource(RmtApplaction.currentDevice, info);
    }
}
