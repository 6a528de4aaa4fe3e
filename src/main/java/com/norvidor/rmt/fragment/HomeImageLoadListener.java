/*
 * Image-loading callbacks for the home background image. On failure the default background is put
 * in place. On both failure and success, the view's drawable is dimmed to alpha 55 out of 255.
 * Start and cancel are ignored.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class HomeImageLoadListener implements ImageLoadingListener
{
    HomeFragment        fragment;
    
    HomeImageLoadListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        this.fragment.homeImage.setImageResource(R.drawable.home_default_bg);
        // mutate() gives this drawable its own state, so the alpha change does not affect other
        // drawables made from the same resource.
        this.fragment.homeImage.getDrawable().mutate().setAlpha(55);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The alpha is applied to whatever drawable the view now holds; loadedImage itself is not
        // used.
        this.fragment.homeImage.getDrawable().mutate().setAlpha(55);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
