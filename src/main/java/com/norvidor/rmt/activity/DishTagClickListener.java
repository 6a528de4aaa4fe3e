/*
 * On click, sends the button code whose number is stored in the view's tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class DishTagClickListener implements View.OnClickListener {

    final RmDishActivity activity;

    DishTagClickListener(RmDishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tag must be a String that holds a decimal integer. Anything else throws here.
        int index = Integer.parseInt((String) v.getTag());
        RmDishActivity.sendButtonCode(activity, index);
    }

}
