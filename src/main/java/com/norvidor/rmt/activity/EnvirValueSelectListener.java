/*
 * Menu handler that saves the sensor condition for the activity's selected position as 0 or 1,
 * chosen from the menu entry and the sensor type.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class EnvirValueSelectListener implements TitledMenuDialog.TitledMenuClickListener {
    final EnvirValueItemClickListener outer;

    EnvirValueSelectListener(EnvirValueItemClickListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onClick(int position) {
        // for type 3 the two menu entries map to the opposite values
        switch (position) {
            case 0:
                // For types other than 3, entry 0 saves 0 and entry 1 saves 1. For type 3, entry 0
                // saves 1 and entry 1 saves 0.
                if (this.outer.activity.sensorType != 3) {
                    A1SelectEnvirValueActivity.saveSensorCondition(this.outer.activity, this.outer.activity.selectedPosition, 0);
                    return;
                }
                // Breaking out reaches the shared save of 1 below the switch.
                break;
            case 1:
                if (this.outer.activity.sensorType == 3) {
                    A1SelectEnvirValueActivity.saveSensorCondition(this.outer.activity, this.outer.activity.selectedPosition, 0);
                    return;
                }
                break;
            // Any other position saves nothing.
            default:
                return;
        }
        A1SelectEnvirValueActivity.saveSensorCondition(this.outer.activity, this.outer.activity.selectedPosition, 1);
    }
}
