/*
 * Image-load callback that shows the target ImageView with the loaded bitmap, or hides it when the
 * load fails.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.norvidor.rmt.net.ImageLoader;

final class S1HomeImageLoadListener implements ImageLoader.OnLoadListener {

    S1HomeImageLoadListener(S1HomeFragment.SensorListAdapter holder) {
        this.holder = holder;
    }

    final S1HomeFragment.SensorListAdapter holder;
    @Override
    public final void onLoad(Bitmap decodeResource, View v) {
        ((ImageView)v).setVisibility(View.VISIBLE);
        ((ImageView)v).setImageBitmap(decodeResource);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout, so the surrounding views do
     * not shift when a load fails.
     */
    @Override
    public final void loadFail(View v) {
        ((ImageView)v).setVisibility(View.INVISIBLE);
    }
}
