/*
 * On a confirm click, runs the activity's static input check and only if it passes builds and
 * executes a new SaveWlanInfoTask, since an AsyncTask instance can run only once.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcConfirmClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    PlcConfirmClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View v) {
        if (PlcNetSettingActivity.checkInput(owner)) {
            owner.new SaveWlanInfoTask().execute();
        }
    }
}
