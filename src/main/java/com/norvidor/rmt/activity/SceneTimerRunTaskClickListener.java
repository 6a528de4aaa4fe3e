package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SceneTimerRunTaskClickListener extends DelayedClickListener {

    final SceneTimerActivity    activity;

    SceneTimerRunTaskClickListener(SceneTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Creates a new SaveTimerTask bound to this activity on every click.
        activity.new SaveTimerTask().execute();
    }

}
