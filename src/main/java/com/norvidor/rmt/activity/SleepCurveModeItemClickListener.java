/*
 * Sets the mode of the selected curve point from the tapped item, then points the mode adapter at
 * that point and refreshes it.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class SleepCurveModeItemClickListener implements AdapterView.OnItemClickListener {

    final RmAcEditSleepCurveActivity activity;

    SleepCurveModeItemClickListener(RmAcEditSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Picking the mode a point already has resets it to 0, so items 1 to 4 act as toggles;
            // other item values leave the mode unchanged.
            switch (activity.modeValues.get(position).typeVale) {
                case 0:
                    // The check does not change the outcome: item 0 leaves the mode at 0 either
                    // way.
                    if (activity.curvePoints.get(activity.selectedIndex).mode != 0) {
                        activity.curvePoints.get(activity.selectedIndex).mode = 0;
                    }
                    break;
                case 1:
                    if (activity.curvePoints.get(activity.selectedIndex).mode == 1) {
                        activity.curvePoints.get(activity.selectedIndex).mode = 0;
                    } else {
                        // Example: tapping item 1 twice on a point with mode 0 gives 1, then 0
                        // again.
                        activity.curvePoints.get(activity.selectedIndex).mode = 1;
                    }
                    break;
                case 2:
                    if (activity.curvePoints.get(activity.selectedIndex).mode == 2) {
                        activity.curvePoints.get(activity.selectedIndex).mode = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).mode = 2;
                    }
                    break;
                case 3:
                    if (activity.curvePoints.get(activity.selectedIndex).mode == 3) {
                        activity.curvePoints.get(activity.selectedIndex).mode = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).mode = 3;
                    }
                    break;
                case 4:
                    if (activity.curvePoints.get(activity.selectedIndex).mode == 4) {
                        activity.curvePoints.get(activity.selectedIndex).mode = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).mode = 4;
                    }
                    break;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.getStackTrace();
        }
        // This sits outside the try, so the adapter is still re-pointed and redrawn after a caught
        // exception.
        activity.modeAdapter.curvePoint = activity.curvePoints.get(activity.selectedIndex);
        activity.modeAdapter.notifyDataSetChanged();
    }
}
