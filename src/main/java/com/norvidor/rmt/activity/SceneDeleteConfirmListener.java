/*
 * Handles the scene delete confirmation. Button 0 deletes the scene at the stored row from the
 * database, reloads the scenes and refreshes the pager. Other buttons do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class SceneDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final int position;
    final SceneItemLongClickListener parent;
    
    SceneDeleteConfirmListener(SceneItemLongClickListener parent,int position){
    	this.parent = parent;
    	this.position = position;
    }

    @Override
    public void onClick(int position)
    {
        // Here position is the button index from the dialog; the row to delete comes from
        // this.position.
        switch (position)
        {
        case 0:
            try
            {
                parent.controller.activity.sceneDao.deleteById(parent.scenes.get(this.position).getId());
        
                parent.controller.activity.reloadScenes();
                parent.controller.activity.pagerAdapter.notifyDataSetChanged();

            }
            catch (SQLException e)
            {
                // A failed delete only prints the trace; the scenes are not reloaded and the pager
                // is not refreshed.
                e.printStackTrace();
            }
            break;
        case 1:
            break;

        default:
            break;
        }

    }

}
