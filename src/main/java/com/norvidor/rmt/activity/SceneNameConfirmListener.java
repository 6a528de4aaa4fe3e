/*
 * Receives the name typed for a new custom scene and builds the scene from it. Color and
 * saturation were checked beforehand; the lamp states come from the activity's two flags, and
 * light and tem from its seek bars. The scene is stored, the scenes are reloaded, and the screen
 * switches from the editor back to the control layout.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class SceneNameConfirmListener implements AlertDialogs.InputListener {
    /**
     * Color as entered; SceneSaveClickListener2 has already rejected 0 and anything above 252.
     */
    final int colorValue;
    final SceneSaveClickListener2 parent;
    /**
     * Saturation as entered; values above 17 were rejected before this listener was created.
     */
    final int saturationValue;
    
    SceneNameConfirmListener(SceneSaveClickListener2 parent,int colorValue,int saturationValue){
    	this.parent=parent;
    	this.colorValue=colorValue;
    	this.saturationValue=saturationValue;
    }

    @Override
    public void onClick(String text)
    {
        try
        {
            HonyarSlCustomScene scene = new HonyarSlCustomScene();
            scene.setColor(colorValue);
            scene.setSaturation(saturationValue);
            if(parent.activity.sceneEnabled) {
            	scene.setColorLampState(1);
            	scene.setPowerState(1);
            }else {
            	scene.setColorLampState(0);
            }
            // This block runs second and overrides the one above. With colorEnabled false, power
            // and colour lamp both end at 0 even if sceneEnabled set them to 1. Light and tem are
            // set only when colorEnabled is true.
            if(parent.activity.colorEnabled) {
            	scene.setPowerState(1);
            	scene.setLight(parent.activity.lightSeekBar.getProgress());
            	scene.setTem(parent.activity.temSeekBar.getProgress());
            }else {
            	scene.setPowerState(0);
            	scene.setColorLampState(0);
            }
            // The new id is one more than the id of the last scene in the list, so the list must
            // not be empty. For example, a last id of 7 gives 8. createOrUpdate would update an
            // existing row if that id were already in use.
            scene.setId(parent.activity.scenes.get(parent.activity.scenes.size() - 1).getId() + 1);
            scene.setDeviceId(parent.activity.device.getId());
            scene.setDeviceType(parent.activity.device.getDeviceType());
            scene.setName(text);
            // The order likewise follows the last scene, so the new scene sorts to the end.
            scene.setOrder(parent.activity.scenes.get(parent.activity.scenes.size() - 1).getOrder() + 1);
            parent.activity.sceneDao.createOrUpdate(scene);

            // The scenes are reloaded before the adapter is notified, so the pager sees the new
            // scene.
            parent.activity.reloadScenes();

            parent.activity.setSceneLayout.setVisibility(View.INVISIBLE);
            parent.activity.controlLayout.setVisibility(View.VISIBLE);

            parent.activity.pagerAdapter.notifyDataSetChanged();
        }
        catch (SQLException e)
        {
            // On a database error the trace is printed and a short message is shown, and the
            // settings layout stays visible.
            e.printStackTrace();
            // The activity's own context is used for the toast here.
            Toast.makeText(parent.activity, R.string.save_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
