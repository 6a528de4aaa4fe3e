/*
 * Runnable posted by ScenePagerEdgeListener on a hold. It opens the scene menu for the left or
 * right scene of the current pager page, using the same index rule as a tap.
 */
package com.norvidor.rmt.fragment;


final class ScenePagerEdgeTask implements Runnable
{
    ScenePagerEdgeListener      listener;
    boolean left;
    
    ScenePagerEdgeTask(ScenePagerEdgeListener listener, boolean left)
    {
        this.listener = listener;
        this.left = left;
    }

    @Override
    public void run()
    {
        if (this.left)
        {
            this.listener.fragment.showSceneMenu(this.listener.fragment.scenes.get(this.listener.fragment.sceneGrid.getCurrentItem()*2));
        }
        else
        {
            // The page and list size are read when the task runs, so a page change after the hold
            // picks scenes from the new page.
            if ((this.listener.fragment.sceneGrid.getCurrentItem()*2 + 1) < this.listener.fragment.scenes.size())
            {
                this.listener.fragment.showSceneMenu(this.listener.fragment.scenes.get(this.listener.fragment.sceneGrid.getCurrentItem()*2 + 1));
            }
        }
    }
}
