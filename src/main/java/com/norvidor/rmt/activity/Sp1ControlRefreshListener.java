/*
 * Starts a device state query when the control screen's ScrollView is pulled to refresh. This
 * listener does not stop the refresh indicator itself.
 */
package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class Sp1ControlRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final Sp1ControlActivity activity;

    Sp1ControlRefreshListener(Sp1ControlActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Sp1ControlActivity.queryDeviceState(activity);
    }
}
