/*
 * Handles single touches on the scene pager. A tap runs the left or right scene of the current
 * page. A hold opens that scene's menu through ScenePagerEdgeTask on the UI thread.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.ChildViewPager;

// Each page holds two scenes: the left one at index page*2, the right one at page*2 + 1.
final class ScenePagerEdgeListener implements ChildViewPager.SingleTouchListener
{
    HomeFragment        fragment;
    
    ScenePagerEdgeListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onHold(boolean left)
    {
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts
        // the task there.
        this.fragment.getActivity().runOnUiThread(new ScenePagerEdgeTask(this, left));
    }

    @Override
    public final void onTap(boolean left)
    {
        if (left)
        {
            // The left scene is read without a bounds check, so every page must have a scene in
            // its left slot.
            HomeFragment.executeScene(this.fragment, this.fragment.scenes.get(this.fragment.sceneGrid.getCurrentItem()*2));
        }
        else
        {
            // The right slot can be empty on the last page. With 5 scenes, page 2 gives index 5,
            // which equals the size, so nothing runs.
            if ((this.fragment.sceneGrid.getCurrentItem()*2 + 1) < this.fragment.scenes.size())
            {
                HomeFragment.executeScene(this.fragment, this.fragment.scenes.get(this.fragment.sceneGrid.getCurrentItem()*2 + 1));
            }
        }
    }
}
