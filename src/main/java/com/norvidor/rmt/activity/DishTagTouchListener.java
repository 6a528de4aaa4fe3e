/*
 * Touch handler that, on each onRepeat callback, sends the button code parsed from the view's
 * String tag. This is the same code a plain click sends.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.RepeatTouchListener;

final class DishTagTouchListener extends RepeatTouchListener {

    final RmDishActivity activity;

    DishTagTouchListener(RmDishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRepeat(View v) {

        int index = Integer.parseInt((String) v.getTag());
        RmDishActivity.sendButtonCode(activity, index);
    }

}
