/*
 * Pull-to-refresh handler for the all-devices scroll view. A pull starts a reload at the activity
 * level rather than inside this fragment.
 */
package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PLCAllDeviceRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    final PLCAllDeviceFragment fragment;

    PLCAllDeviceRefreshListener(PLCAllDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The refresh is delegated to the owning activity's reloadDeviceLists().
        fragment.activity.reloadDeviceLists();
    }

}
