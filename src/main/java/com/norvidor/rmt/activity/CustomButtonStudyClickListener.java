/*
 * On click, runs a new save task on the custom button screen with argument 0. The delete
 * confirmation passes 1 to the same task.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CustomButtonStudyClickListener extends DelayedClickListener {

    final RmEditCoustomButtonActivity activity;

    CustomButtonStudyClickListener(RmEditCoustomButtonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        activity.new SaveButtonTask().execute(0);
    }

}
