/*
 * Receives the image loader's result for the registration avatar and acts only on success. The
 * loaded bitmap is rounded and shown in the activity's icon view. A 140 by 140 thumbnail of it is
 * then saved to the backup icon path, which RegisterLoginCallback later uploads. The start,
 * failure and cancel callbacks are empty, so on those events the icon view keeps what it already
 * showed.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;

final class AvatarImageLoadingListener implements ImageLoadingListener {

    final AccountRegActivity activity;

    AvatarImageLoadingListener(final AccountRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        activity.iconView.setImageDrawable(new BitmapDrawable(BitmapUtils
                .toRoundBitmap(bitmap)));
        // extractThumbnail scales and center-crops the rounded bitmap to exactly 140 by 140 before
        // the file is written.
        FileUtils.saveBitmap(ThumbnailUtils.extractThumbnail((BitmapUtils
                .toRoundBitmap(bitmap)), 140, 140), AccountConfig.accountIconBackupPath);

    }

    @Override
    public final void onLoadingCancelled(final String imageUri, final View view) {
    }

}
