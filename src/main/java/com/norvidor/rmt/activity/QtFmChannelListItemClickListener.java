package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class QtFmChannelListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmChannelListActivity activity;


    QtFmChannelListItemClickListener(QtFmChannelListActivity qtfmchannellistactivity)
    {
        activity = qtfmchannellistactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes channels directly, so adapter positions must line up with that list.
        // The channel info is passed to bindChannel.
        activity.bindChannel(activity.channels.get(i));
    }
}
