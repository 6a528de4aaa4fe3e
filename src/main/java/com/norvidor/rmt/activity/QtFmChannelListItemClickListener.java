package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class QtFmChannelListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmChannelListActivity activity;


    QtFmChannelListItemClickListener(QtFmChannelListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position i indexes channels directly, so adapter positions must line up with that list.
        // The channel info is passed to bindChannel.
        activity.bindChannel(activity.channels.get(position));
    }
}
