/*
 * Handles the button chosen in a scene alert dialog by deleting the captured scene through the
 * home fragment's DeleteSceneTask.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.view.AlertDialogs;

final class HomeSceneDialogListener implements AlertDialogs.ButtonListener {
    
    final HomeFragment fragment;
    final SceneData scene;
    
    HomeSceneDialogListener(HomeFragment fragment, SceneData scene) {
        this.fragment = fragment;
        this.scene = scene;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            // Button index 0 starts the deletion; every other index does nothing.
            case 0:
                fragment.new DeleteSceneTask().execute(scene);
                break;
            default:
                break;
        }
    }
}
