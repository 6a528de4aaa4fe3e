/*
 * Pull-to-refresh handler for the black-device scroll view. Like the all-devices one, a pull calls
 * the owning activity's reloadDeviceLists rather than reloading within this fragment.
 */
package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PLCBlackDeviceRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    final PLCBlackDeviceFragment fragment;

    PLCBlackDeviceRefreshListener(PLCBlackDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
      fragment.activity.reloadDeviceLists();
    }

}
