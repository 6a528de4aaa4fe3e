/*
 * Opens the program list for one channel. Each instance keeps the channel info it was built with
 * and sends it, with the activity's action, as intent extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.net.data.QtFmChannelListResult;
import com.norvidor.rmt.view.DelayedClickListener;

final class QtFmChannelListOpenClickListener extends DelayedClickListener
{
    final QtFmChannelListActivity activity;
    /**
     * Fixed at construction, so every click on the view holding this listener opens the same
     * channel.
     */
    final QtFmChannelListResult.QtFmChannelInfo info;


    QtFmChannelListOpenClickListener(QtFmChannelListActivity activity, QtFmChannelListResult.QtFmChannelInfo info)
    {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void doOnClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, QtFmProgramListActivity.class);
        intent.putExtra("INTENT_CONFIG", info);
        intent.putExtra("INTENT_ACTION", activity.action);
        activity.startActivity(intent);
    }
}
