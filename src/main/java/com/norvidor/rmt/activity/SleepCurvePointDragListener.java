/*
 * Copies a dragged graph point's temperature, hour and minute into curvePoints and makes it the
 * selected point.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DragLineGraph;

final class SleepCurvePointDragListener implements DragLineGraph.OnChangeListener {

    final RmAcEditSleepCurveActivity activity;

    SleepCurvePointDragListener(RmAcEditSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurveChanged(int index, int tem, int hour, int min) {
        try {
            activity.selectedIndex = index;
            activity.curvePoints.get(index).tem = tem;
            activity.curvePoints.get(index).hour = hour;
            activity.curvePoints.get(index).min = min;
            // Adapters are re-pointed only when a different point is dragged, or while
            // pendingIndex is still negative. Dragging point 2 several times in a row therefore
            // refreshes them once.
            if (activity.pendingIndex != activity.selectedIndex || activity.pendingIndex < 0) {
                activity.modeAdapter.curvePoint = activity.curvePoints.get(index);
                activity.modeAdapter.notifyDataSetChanged();
                activity.windAdapter.curvePoint = activity.curvePoints.get(index);
                activity.windAdapter.notifyDataSetChanged();
                activity.pendingIndex = activity.selectedIndex;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
