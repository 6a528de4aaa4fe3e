/*
 * Handles image loader callbacks for one scene row and paints the result onto that row's
 * rightImage. On success it shows a rounded copy of the loaded bitmap; on failure it shows the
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

final class SceneLineLoadingListener implements ImageLoadingListener {
    final SceneListAdapter  adapter;
    final SceneListAdapter.SceneViewHolder holder;
    
    
    SceneLineLoadingListener(SceneListAdapter sceneListAdapter, SceneListAdapter.SceneViewHolder viewHolder) {
        this.adapter = sceneListAdapter;
        this.holder = viewHolder;
    }
    
    
    /**
     * Nothing is shown while loading, so rightImage keeps whatever background it already had.
     */
    @Override
    public void onLoadingStarted(String path, View view) {
    }
    
    
    @Override
    public void onLoadingFailed(String path, View view, FailReason failReason) {
        holder.rightImage.setBackgroundResource(R.drawable.break_short_cut);
    }
    
    
    @Override
    public void onLoadingComplete(String path, View view, Bitmap bitmap) {
        // The loaded image becomes the background of rightImage after BitmapUtils.toRoundBitmap.
        holder.rightImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.toRoundBitmap(bitmap)));
    }
    
    
    @Override
    public void onLoadingCancelled(String path, View view) {
    }
    
}
