/*
 * Drawer-open listener that shows the m1_draw_up arrow centred inside the handle image and paints
 * the handle with the m1_music_bg colour. DrawerClosedListener reverses all three changes when the
 * drawer closes.
 */
package com.norvidor.rmt.fragment;

import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.MultiDirectionSlidingDrawer;

final class DrawerOpenedListener implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {
   
    DrawerOpenedListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDrawerOpened() {
        fragment.drawerHandle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.drawerHandle.setImageResource(R.drawable.m1_draw_up);
        fragment.handle.setBackgroundColor(
                fragment.getResources().getColor(R.color.m1_music_bg));
    }
    
    final M1HomeFragment fragment;
    
}
