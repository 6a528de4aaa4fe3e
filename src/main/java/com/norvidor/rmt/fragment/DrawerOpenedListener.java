package com.norvidor.rmt.fragment;

import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.MultiDirectionSlidingDrawer;

/**
 * Opened-state look: up arrow centred and a music background colour, which DrawerClosedListener
 * clears on close.
 */
final class DrawerOpenedListener implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {
   
    DrawerOpenedListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDrawerOpened() {
        fragment.drawerArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.drawerArrow.setImageResource(R.drawable.m1_draw_up);
        fragment.musicBackground.setBackgroundColor(
                fragment.getResources().getColor(R.color.m1_music_bg));
    }
    
    final M1HomeFragment fragment;
    
}
