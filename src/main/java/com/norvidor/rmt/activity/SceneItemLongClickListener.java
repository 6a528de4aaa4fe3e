/*
 * Long-pressing a scene tile offers to delete it. The null editor slot and the four first-page
 * presets are excluded.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.view.AlertDialogs;

import java.util.List;

final class SceneItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HonyarSlV2Activity.ScenePagerAdapter controller;
    final List<HonyarSlCustomScene> scenes;
    
    SceneItemLongClickListener(HonyarSlV2Activity.ScenePagerAdapter controller,List<HonyarSlCustomScene> scenes){
    	this.controller=controller;
    	this.scenes=scenes;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The null slot consumes the long press without any dialog, so it can never be deleted.
        if (scenes.get(position) == null)
        {
            return true;
        }

        // Positions 0 to 3 on the first page return false: the press is left unconsumed and no
        // dialog appears.
        if ((controller.activity.scenePager.getCurrentItem() == 0)
                && ((position == 0) || (position == 1) || (position == 2) || (position == 3)))
        {
            return false;
        }

        // The confirmation listener receives this listener and the position, so it reads the scene
        // to delete from this same list.
        AlertDialogs.showMessageRes(controller.activity.context, R.string.honyar_scene_delete_hint,
                new SceneDeleteConfirmListener(this, position));

        return true;
    }
}
