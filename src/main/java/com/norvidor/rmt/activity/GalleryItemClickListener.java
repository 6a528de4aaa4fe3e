/*
 * Handles taps in the image gallery. Each item opens a full preview, except in home background
 * mode, where the last item resets the home image at once. The INTENT_INDEX mode this gallery was
 * opened with is passed on to the preview.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final M1GalleryActivity activity;

    GalleryItemClickListener(M1GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The last item in home-background mode restores the default home image
        if(1 == activity.getIntent().getIntExtra("INTENT_INDEX", 0) && activity.imageIds.length - 1 == position) {
            // Writes the home_null drawable to HOME_IMAGE_DIR/E-Control.png and drops the cache
            // entry for that path. It then reopens HomePageActivity with INTENT_CONFIG 3 and
            // closes the gallery.
            FileUtils.saveBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.home_null), (new StringBuilder(String.valueOf(Settings.HOME_IMAGE_DIR))).append(File.separator).append("E-Control.png").toString());
            ImageHelper.getInstance(activity).removeCache((new StringBuilder(String.valueOf(Settings.HOME_IMAGE_DIR))).append(File.separator).append("E-Control.png").toString());
            Intent intent = new Intent();
            intent.setClass(activity, HomePageActivity.class);
            intent.putExtra("INTENT_CONFIG", 3);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // With five imageIds, for example, position 4 resets in mode 1 but opens a preview in
            // mode 0. The preview receives imageIds[position] as INTENT_ACTION, and request code 0
            // returns its result to the gallery's onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("INTENT_INDEX", activity.getIntent().getIntExtra("INTENT_INDEX", 0));
            intent.setClass(activity, M1GalleryImageShowActivity.class);
            intent.putExtra("INTENT_ACTION", activity.imageIds[position]);
            activity.startActivityForResult(intent, 0);
        }
    }
}
