/*
 * Turns a selection on the cycling mode picker into a button code and sends it through the dish
 * activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.MiCyclView;

final class DishModeSelectListener implements MiCyclView.CyclSelectListener {

    final RmDishActivity activity;

    DishModeSelectListener(RmDishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {

        // Selections 0 to 3 map to codes 10, 12, 13 and 11. Any other index leaves delta at 0, so
        // code 0 is sent.
        int delta = 0;
        switch (index) {
            case 0:
                delta = 10;
                break;
            case 1:
                delta = 12;
                break;
            case 2:
                delta = 13;
                break;
            case 3:
                delta = 11;
                break;
            default:
                break;
        }
        RmDishActivity.sendButtonCode(activity, delta);
    }
}
