/*
 * On pull-to-refresh, fetches page currentPage + 1 of the station list when more pages exist;
 * otherwise it completes the refresh without loading.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QtFmRadioStationListRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final QtFmRadioStationListActivity activity;


    QtFmRadioStationListRefreshListener(QtFmRadioStationListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // stationListResult is null until a first load has finished. At currentPage 1 of totalpage
        // 2, page 2 is requested; at 2 of 2 nothing is.
        if (activity.stationListResult != null && activity.currentPage < activity.stationListResult.getTotalpage())
        {
            activity.new StationLoadTask(false).execute(new Integer[] {
                Integer.valueOf(activity.currentPage + 1)
            });
            return;
        } else
        {
            activity.pullRefreshScrollView.onRefreshComplete();
            return;
        }
    }
}
