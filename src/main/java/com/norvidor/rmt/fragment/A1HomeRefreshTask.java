/*
 * Runnable that asks the captured home fragment to redraw its sensor views each time it runs.
 */
package com.norvidor.rmt.fragment;

final class A1HomeRefreshTask implements Runnable
{
    A1HomeFragment      fragment;
    
    A1HomeRefreshTask(A1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        this.fragment.refreshSensorViews();
    }
}
