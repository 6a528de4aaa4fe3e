/*
 * Handles image loader callbacks for one scene row and paints the result onto that row's
 * leftImage. On success it shows a rounded copy of the loaded bitmap; on failure it shows the
 * break_short_cut drawable. Start and cancel do nothing. The target is the holder captured at
 * construction, not the view passed to the callbacks.
 */
package com.norvidor.rmt.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;

final class SceneIconLoadingListener implements ImageLoadingListener {
    final SceneListAdapter  adapter;
    final SceneListAdapter.SceneViewHolder holder;
    
    
    SceneIconLoadingListener(SceneListAdapter sceneListAdapter, SceneListAdapter.SceneViewHolder viewHolder) {
        this.adapter = sceneListAdapter;
        this.holder = viewHolder;
    }
    
    
    /**
     * Nothing is shown while loading, so leftImage keeps whatever background it already had.
     */
    @Override
    public void onLoadingStarted(String path, View view) {
    }
    
    
    @Override
    public void onLoadingComplete(String path, View view, Bitmap bitmap) {
        // The loaded image becomes the background of leftImage after BitmapUtils.toRoundBitmap.
        holder.leftImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.toRoundBitmap(bitmap)));
    }
    
    
    @Override
    public void onLoadingFailed(String path, View view, FailReason failReason) {
        holder.leftImage.setBackgroundResource(R.drawable.break_short_cut);
    }
    
    
    @Override
    public void onLoadingCancelled(String path, View view) {
    }
    
}
