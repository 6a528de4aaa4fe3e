/*
 * Saves the cropped bitmap as a PNG file and returns the file path to the caller. The image is
 * encoded in memory, written to a file under Settings.PIC_IMAGE_PATH, and the path is put in the
 * result Intent under "data"; the screen finishes only when every step succeeds.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.view.DelayedClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;

final class CropSaveClickListener extends DelayedClickListener {

	final CropActivity activity;

	CropSaveClickListener(final CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(final View paramView) {
		try {
			// The file name is the current time in milliseconds plus .png, so each save makes a
			// new file rather than overwriting the last one.
			final String fileName = Settings.PIC_IMAGE_PATH + File.separator + System.currentTimeMillis() + ".png";
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Bitmap.compress ignores the quality argument 0 for this format.
			activity.cropView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 0, baos);
			File file = new File(fileName);
			FileUtils.saveBytesToFile(baos.toByteArray(), file);
			final Intent data = new Intent();
			data.putExtra("data", fileName);
			// The result is set before finish so that the caller receives RESULT_OK together with
			// the path.
			activity.setResult(Activity.RESULT_OK, data);
		} catch (final Exception e) {
			// on failure the error is logged and shown, and the screen stays open
			Log.e("CropSaveClickListener", "Saving the cropped image failed", e);
			AppHelper.showToastRes(activity, R.string.save_fail);
			return;
		}
		// Reached only when nothing threw, because the catch block returns first.
		activity.finish();
	}
}
