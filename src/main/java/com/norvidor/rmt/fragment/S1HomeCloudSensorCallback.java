/*
 * Merges a cloud sensor report into the fragment's cloudSensorList, then posts
 * S1HomeNotifyRunnable to redraw the sensor adapter on the UI thread. A null report changes
 * nothing.
 */
package com.norvidor.rmt.fragment;

import android.util.Log;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;

final class S1HomeCloudSensorCallback implements
        S1SensorUnit.SensorInfoCallback {
    final S1HomeFragment fragment;

    S1HomeCloudSensorCallback(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSensorInfo(S1CloudSensorInfo info) {
        if (info != null) {
            if (!fragment.cloudSensorList.isEmpty()) {
                for (int i = 0; i < fragment.cloudSensorList.size(); i++) {
                    // A sensor matches only when device, vendor and product id are all equal, and
                    // a match is replaced in place.
                    if (fragment.cloudSensorList.get(i).getDevice_id().equals(
                            info.getDevice_id()) && fragment.cloudSensorList.get(i).getVendor_id().equals(
                            info.getVendor_id()) && fragment.cloudSensorList.get(i).getProduct_id().equals(
                            info.getProduct_id())) {
                        fragment.cloudSensorList.set(i, info);
                        break;
                    }
                    // With no match by the last index, the report is appended. Example: with two
                    // entries and no match, i=1 appends the report (size 3). The loop goes on to
                    // i=2, finds that the appended entry matches itself, sets it again and breaks.
                    if (i == fragment.cloudSensorList.size() - 1)
                        fragment.cloudSensorList.add(info);
                }

            } else {
                fragment.cloudSensorList.add(info);
            }
            try {
                // getActivity() is null once the fragment is detached; the exception is then
                // logged and no redraw runs.
                fragment.getActivity().runOnUiThread(new S1HomeNotifyRunnable(this));
            } catch (Exception exception) {
                Log.i("s1 Home queryCloudSensorInfo", exception.getMessage(), exception);
            }
        }
    }

}
