/*
 * Loads the next page of programs on pull-to-refresh when the last result reports more pages;
 * otherwise it closes the refresh indicator.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QtFmProgramListRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final QtFmProgramListActivity activity;


    QtFmProgramListRefreshListener(QtFmProgramListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // Both checks matter: result is null before any load, and page equal to totalpage means
        // there is nothing more to fetch, for example at page 4 of 4.
        if (activity.result != null && activity.page < activity.result.getTotalpage())
        {
            activity.new ProgramLoadTask(false).execute(new Integer[] {
                Integer.valueOf(activity.page + 1)
            });
            return;
        } else
        {
            activity.refreshView.onRefreshComplete();
            return;
        }
    }
}
