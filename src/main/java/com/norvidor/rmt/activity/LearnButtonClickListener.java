/*
 * On click, passes the button's tag index and its current label to sendOrLearnButton on the
 * learning screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Button;

final class LearnButtonClickListener implements View.OnClickListener {

    final RmCustomLearnJpActivity activity;

    LearnButtonClickListener(RmCustomLearnJpActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int index = Integer.parseInt(String.valueOf(v.getTag()));
        // The view must be a Button, because its text is read as the name.
        RmCustomLearnJpActivity.sendOrLearnButton(activity, index, ((Button) v).getText().toString());
    }

}
