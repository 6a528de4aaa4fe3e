/*
 * Each click builds and executes a fresh LoadLanInfoTask on the owning activity, since an
 * AsyncTask instance can execute only once.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcStartTaskClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    PlcStartTaskClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View view) {
        owner.new LoadLanInfoTask().execute();
    }
}
