/*
 * On a long press, opens the menu for the button whose index is stored in its tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Button;

final class LearnButtonLongClickListener implements View.OnLongClickListener {

    final RmCustomLearnJpActivity activity;

    LearnButtonLongClickListener(RmCustomLearnJpActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        int index = Integer.parseInt(String.valueOf(v.getTag()));
        RmCustomLearnJpActivity.showButtonMenu(activity, index, (Button) v);
        // Returns true, so the long press is consumed and no plain click follows.
        return true;
    }

}
