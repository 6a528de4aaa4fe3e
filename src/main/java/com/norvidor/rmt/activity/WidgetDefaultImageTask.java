/*
 * Timer task that, off the UI thread, decodes the body image file scaled to the screen size. It
 * posts the result to the UI thread, but only when at least one company info row exists.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;

import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.CompanyInfoDao;

import java.io.File;
import java.sql.SQLException;
import java.util.TimerTask;

final class WidgetDefaultImageTask extends TimerTask {
	final WidgetDefalutActivty activity;
	final File imageFile;

	WidgetDefaultImageTask(WidgetDefalutActivty activity, File imageFile) {
		this.activity = activity;
		this.imageFile = imageFile;
	}

	@Override
	public void run() {
		try {
			CompanyInfoDao dao = new CompanyInfoDao(activity.getHelper());
			if (!dao.queryForAll().isEmpty()) {
				Bitmap smallBitmap = BitmapUtils.decodeFile(imageFile, Settings.screenWidth, Settings.screenHeight);
				// A null bitmap leaves the current image unchanged.
				if (null != smallBitmap) {
					activity.runOnUiThread(new WidgetDefaultImageUpdater(this, smallBitmap));
				}
			}
		} catch (SQLException e) {
			// A database failure is only logged, and no image is shown.
			e.printStackTrace();
		}

	}
}
