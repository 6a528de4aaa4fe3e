/*
 * Item-click handler that offers a trend menu for the tapped sensor. It reads cloudSensorInfos and
 * sensorInfos at the same position, so both lists must keep the same order. Below the limit of 6
 * entries, product 145 builds its menu from collectOptionNames and hands the pick to
 * S1TriggerTrendSelectListener. Other products use the master sub-sensor's option names and
 * S1TriggerSubTrendSelectListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1TriggerItemClickListener
        implements AdapterView.OnItemClickListener {
final S1SelectTriggerActivity activity;

S1TriggerItemClickListener(S1SelectTriggerActivity activity) {
    this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
    S1SensorInfo info = null;
    // A null cloud entry at this position ends the click with no menu.
    if (activity.cloudSensorInfos.get(position) != null) {
        info = activity.sensorInfos.get(position);
    } else {
        return;
    }

    // The cap counts already selected sensors plus pending ones, the same limit of 6 that
    // S1TriggerAddClickListener enforces.
    if (activity.selectedSensorInfos.size() + activity.iftttSensors.size() >= 6) {
        AppHelper.showToastRes( activity,R.string.error_s1_max_params);
    } else {
        // Product id 145 takes its menu names from collectOptionNames. Every other product goes through the
        // sub-sensor path.
        if (info.getProduct_id() != 145) {
            // count becomes the first sub-sensor with master 1. If none has master 1, count is
            // the first sub-sensor.
            activity.count = 0;
            for (int i = 0; i < info.getSub().size(); i++) {
                if (info.getSub().get(i).getMaster() == 1) {
                    activity.count = i;
                    break;
                }
            }

            // The menu comes from the cloud entry's master sub-sensor, while count was taken from
            // the local sensor's sub list.
            S1CloudSubSensorInfo subSensorInfo = S1SelectTriggerActivity.findMasterSubSensor(activity.cloudSensorInfos
                    .get(position).getSensor());
            String[] items = S1SelectTriggerActivity.getOptionNames(subSensorInfo);
            // No menu is shown for a "cont" sub-sensor or for option lists whose length is not 2,
            // 4, 7 or 33. Those four lengths are exactly the ones S1TriggerSubTrendSelectListener
            // handles.
            if (!subSensorInfo.getType().equals("cont")) {
                if (items.length == 2 || items.length == 4
                        || items.length == 7 || items.length == 33) {

                    TitledMenuDialog
                            .showTitledMenu(activity,
                                    activity.getString(R.string.select_change_trend),
                                    items, "",
                                    new S1TriggerSubTrendSelectListener(
                                            this, subSensorInfo, items, info,
                                            position));
                }
            }
        } else {
            // count is not reset on this path because S1TriggerTrendSelectListener sets it from
            // the chosen entry.
            String[] items = activity.collectOptionNames(activity.cloudSensorInfos.get(position)
                    .getSensor());
            TitledMenuDialog
                    .showTitledMenu(activity,
                            activity.getString(R.string.select_change_trend),
                            items, "",
                            new S1TriggerTrendSelectListener(this,
                                    info, position, items));
        }
    }
}
}
