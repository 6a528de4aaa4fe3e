/*
 * Saves the displayed QR code image into the media store. It then asks the system to rescan
 * external storage so galleries list the image, and confirms with a toast.
 */
package com.norvidor.rmt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class WeiXinQrSaveClick extends DelayedClickListener {
	final WeiXinQrActivity activity;

	WeiXinQrSaveClick(WeiXinQrActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void doOnClick(View v) { 
		BitmapDrawable dr = (BitmapDrawable) activity.qrImage.getDrawable();
		Bitmap bitmap = dr.getBitmap();
		String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, activity.getString(R.string.weixin_qrcode), activity.getString(R.string.weixin_qrcode));
		// insertImage returns null when the save fails, and the method then stops without
		// rescanning or showing the success toast.
		if (inserted == null) {
			return;
		}
		// API 11 and later scan through MediaScannerConnection with a listener, while older
		// versions send a media-mounted broadcast for the storage root.
		if (Build.VERSION.SDK_INT >= 11) {
			MediaScannerConnection.scanFile(activity, new String[] { Environment.getExternalStorageDirectory()
					.toString() }, null, new WeiXinQrScanListener(this));
		} else {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
					+ Environment.getExternalStorageDirectory())));
		}
		AppHelper.showToastRes(activity, R.string.save_success);

	}
}
