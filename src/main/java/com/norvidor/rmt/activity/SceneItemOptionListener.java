/*
 * Applies a row's context menu choice in the scene editor: insert a step before or after that row,
 * or remove the row.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SceneItemOptionListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddSceneActivity.SceneItemAdapter adapter;
    final int position;

    SceneItemOptionListener(AddSceneActivity.SceneItemAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case 0:
                // insertBefore is a field of the activity and is set before editSceneStep is
                // called, so the flag is already in place when step editing starts.
                adapter.sceneActivity.insertBefore = true;
                AddSceneActivity.editSceneStep(adapter.sceneActivity, position);
                break;

            case 1:
                adapter.sceneActivity.insertBefore = false;
                AddSceneActivity.editSceneStep(adapter.sceneActivity, position);
                break;

            case 2:
                // Removal goes through the activity's sceneItems and itemAdapter rather than
                // through this adapter directly.
                adapter.sceneActivity.sceneItems.remove(position);
                adapter.sceneActivity.itemAdapter.notifyDataSetChanged();
                break;
        }
    }
}
