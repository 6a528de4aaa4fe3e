/*
 * Passes the scene screen's main button click, through the DelayedClickListener base, to
 * onMainButtonClick on the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SceneSaveClickListener extends DelayedClickListener {
    final AddSceneActivity sceneActivity;

    SceneSaveClickListener(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void doOnClick(View view) {
        AddSceneActivity.onMainButtonClick(sceneActivity);
    }
}
