/*
 * Opens step editing on the scene screen for a new step.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SceneAddClickListener extends DelayedClickListener {
    final AddSceneActivity sceneActivity;

    SceneAddClickListener(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void doOnClick(View view) {
        // Integer.MAX_VALUE is passed in place of a row index, whereas SceneItemOptionListener
        // passes a real position.
        AddSceneActivity.editSceneStep(sceneActivity, 0x7fffffff);
    }
}
