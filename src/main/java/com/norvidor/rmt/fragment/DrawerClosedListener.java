/*
 * Drawer-close listener that restores the closed look. The handle image becomes m1_drawer_down
 * aligned FIT_START, and a null background removes the m1_music_bg colour that
 * DrawerOpenedListener sets.
 */
package com.norvidor.rmt.fragment;

import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.MultiDirectionSlidingDrawer;

final class DrawerClosedListener implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {
    
    DrawerClosedListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDrawerClosed() {
        fragment.drawerHandle.setScaleType(ImageView.ScaleType.FIT_START);
        fragment.drawerHandle.setImageResource(R.drawable.m1_drawer_down);
        fragment.handle.setBackgroundDrawable(null);
    }
    
    final M1HomeFragment fragment;
    
}
