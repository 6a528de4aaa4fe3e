package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class LoadClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    LoadClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Taps are ignored while activity.mIsChecking is true, so no EnablePingTask starts then.
        if (!activity.mIsChecking) {
            activity.new EnablePingTask().execute();
        }
    }
}
