/*
 * Forwards the scene screen's two-item menu choice to the activity: index 0 and index 1 call
 * separate handlers, and any other index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SceneOptionListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddSceneActivity sceneActivity;

    SceneOptionListener(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case 0:
                AddSceneActivity.onFirstMenuOption(sceneActivity);
                break;

            case 1:
                AddSceneActivity.onSecondMenuOption(sceneActivity);
                break;
        }
    }
}
