/*
 * Sets the wind value of the selected curve point from the tapped item, then points the wind
 * adapter at that point and redraws it.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class SleepCurveWindItemClickListener implements AdapterView.OnItemClickListener {

    final RmAcEditSleepCurveActivity activity;

    SleepCurveWindItemClickListener(RmAcEditSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Items 1 to 3 toggle: picking the value already set resets wind to 0; other item
            // values leave wind unchanged.
            switch (activity.windValues.get(position).typeVale) {
                case 0:
                    // Both branches assign 0, so item 0 always clears wind.
                    if (activity.curvePoints.get(activity.selectedIndex).wind == 0) {
                        activity.curvePoints.get(activity.selectedIndex).wind = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).wind = 0;
                    }
                    break;
                case 1:
                    if (activity.curvePoints.get(activity.selectedIndex).wind == 1) {
                        activity.curvePoints.get(activity.selectedIndex).wind = 0;
                    } else {
                        // Example: with wind 2, tapping item 1 gives 1; tapping item 1 again gives
                        // 0.
                        activity.curvePoints.get(activity.selectedIndex).wind = 1;
                    }
                    break;
                case 2:
                    if (activity.curvePoints.get(activity.selectedIndex).wind == 2) {
                        activity.curvePoints.get(activity.selectedIndex).wind = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).wind = 2;
                    }
                    break;
                case 3:
                    if (activity.curvePoints.get(activity.selectedIndex).wind == 3) {
                        activity.curvePoints.get(activity.selectedIndex).wind = 0;
                    } else {
                        activity.curvePoints.get(activity.selectedIndex).wind = 3;
                    }
                    break;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.getStackTrace();
        }
        // This runs after the catch as well, so the adapter shows the selected point even when the
        // switch threw.
        activity.windAdapter.curvePoint = activity.curvePoints.get(activity.selectedIndex);
        activity.windAdapter.notifyDataSetChanged();
    }
}
