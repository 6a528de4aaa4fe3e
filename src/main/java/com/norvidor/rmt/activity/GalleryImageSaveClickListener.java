/*
 * Saves the previewed drawable either as the home background or as the current device's icon, then
 * returns to the gallery with an OK result. The mode comes from the INTENT_INDEX extra forwarded
 * by GalleryItemClickListener: 1 means home background, and any other value (default 0) means
 * device icon.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.io.File;

final class GalleryImageSaveClickListener extends DelayedClickListener {
    final M1GalleryImageShowActivity activity;

    GalleryImageSaveClickListener(M1GalleryImageShowActivity imageShowActivity) {
        activity = imageShowActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        ImageHelper imageHelper = ImageHelper.getInstance(activity);
        // In home mode, the image is written to HOME_IMAGE_DIR/E-Control.png and removeCache is
        // called with that same path. Then HomePageActivity is started with INTENT_CONFIG 3.
        if(activity.getIntent().getIntExtra("INTENT_INDEX", 0) == 1) {
            FileUtils.saveBitmap(BitmapUtils.decodeResource(activity, activity.imageResId), (new StringBuilder(String.valueOf(Settings.HOME_IMAGE_DIR))).append(File.separator).append("E-Control.png").toString());
            imageHelper.removeCache((new StringBuilder(String.valueOf(Settings.HOME_IMAGE_DIR))).append(File.separator).append("E-Control.png").toString());
            Intent intent = new Intent();
            intent.setClass(activity, HomePageActivity.class);
            intent.putExtra("INTENT_CONFIG", 3);
            activity.startActivity(intent);
        } else {
            // The icon file is named after the current device's MAC, for example
            // DEVICE_ICON_PATH/<mac>.png. The same path string goes to removeCache.
            FileUtils.saveBitmap(BitmapUtils.decodeResource(activity, activity.imageResId), (new StringBuilder(String.valueOf(Settings.DEVICE_ICON_PATH))).append(File.separator).append(RmtApplaction.currentDevice.getDeviceMac()).append(".png").toString());
            imageHelper.removeCache((new StringBuilder(String.valueOf(Settings.DEVICE_ICON_PATH))).append(File.separator).append(RmtApplaction.currentDevice.getDeviceMac()).append(".png").toString());
        }
        // -1 is Activity.RESULT_OK. It is set in both modes before finishing.
        activity.setResult(-1, null);
        activity.finish();
    }
}
