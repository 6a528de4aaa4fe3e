/*
 * Acts on the grid menu shown for one scene: the clicked position picks an action on the captured
 * scene. Positions 0 to 6, in order, edit the scene, open its timer list, copy it, run the go-home
 * action, run the away action, ask to delete it and build share items; any other position does
 * nothing. The go-home and away cases first look the scene up in their DAO. When no entry exists,
 * they ask through a dialog whose confirm listener starts the same task.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.util.Log;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.SceneTimerListActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.GoHomeDataDao;
import com.norvidor.rmt.db.dao.OutHomeDataDao;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GridMenuDialog;

import java.io.File;

final class SceneMenuClickListener implements GridMenuDialog.OnGridItemClickListener
{
    HomeFragment        fragment;
    SceneData           scene;
    
    SceneMenuClickListener(HomeFragment fragment, SceneData scene)
    {
        this.fragment = fragment;
        this.scene = scene;
    }
    
    @Override
    public void onClick(int index)
    {
        switch (index)
        {
            case 0:
                this.fragment.openEditScene(this.scene);
                break;
            case 1:
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), SceneTimerListActivity.class);
                // putExtra with an object requires SceneData to be Serializable or Parcelable.
                intent.putExtra("INTENT_SCENE", this.scene);
                this.fragment.startActivity(intent);
                // overridePendingTransition applies to the startActivity call just made, so it
                // must follow that call.
                this.fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                break;
            case 2:
                // CopySceneTask is an inner class bound to this fragment instance, and execute
                // passes it the scene.
                this.fragment.new CopySceneTask().execute(this.scene);
                break;
            case 3:
                // Any exception from the lookup or the task start is logged and shown to the
                // user.
                try
                {
                    // When the go-home DAO already has an entry for this scene id, the task runs
                    // without asking.
                    if (new GoHomeDataDao(this.fragment.getDatabaseHelper()).sceneExist(this.scene.getId()))
                    {
                        this.fragment.new GoHomeTask().execute(this.scene);
                    }
                    else
                    {
                        // Without an entry, the auto-start hint appears, and
                        // SceneStartConfirmListener starts GoHomeTask only for button 0.
                        AlertDialogs.showMessageRes(this.fragment.getActivity(), 
                                                     R.string.auto_start_hint, 
                                                     new SceneStartConfirmListener(this));
                    }
                }
                catch (Exception e)
                {
                    Log.e("SceneMenuClickListener", "go home failed", e);
                    AppHelper.showToastRes(this.fragment.getActivity(), R.string.execute_fail);
                }
                break;
            case 4:
                try
                {
                    // This mirrors case 3, using the away DAO and OutHomeTask instead.
                    if (new OutHomeDataDao(this.fragment.getDatabaseHelper()).sceneExist(this.scene.getId()))
                    {
                        this.fragment.new OutHomeTask().execute(this.scene);
                    }
                    else
                    {
                        // SceneStopConfirmListener starts OutHomeTask only when button 0 of this
                        // hint is pressed.
                        AlertDialogs.showMessageRes(this.fragment.getActivity(), 
                                                     R.string.auto_away_start_hint, 
                                                     new SceneStopConfirmListener(this));
                    }
                }
                catch (Exception e)
                {
                    // Lookup or start failures are logged and reported with the same toast as in
                    // case 3.
                    Log.e("SceneMenuClickListener", "out home failed", e);
                    AppHelper.showToastRes(this.fragment.getActivity(), R.string.execute_fail);
                }
                break;
            case 5:
                // The deletion is not done here; HomeSceneDialogListener acts on the user's
                // answer.
                AlertDialogs.showMessageRes(this.fragment.getActivity(),
                                             R.string.delete_scene_hint,
                                             new HomeSceneDialogListener(this.fragment, this.scene));
                break;
            case 6:
                // The image path is the scene image folder plus the scene's background file name.
                String imagePath = Settings.SCENE_IMAGE_PATH + File.separator + this.scene.getBackground();
                String text = this.scene.getName();
                HomeFragment.buildShareItems();
                break;
            default: 
                break;
        }
    }
}
