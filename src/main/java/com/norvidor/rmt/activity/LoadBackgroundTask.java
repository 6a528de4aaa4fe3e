/*
 * Timer task that shows a custom loading background. It acts when loading_640x960.png exists under
 * the custom resource path and the company info table has at least one row. It then decodes the
 * image at screen size and posts it to the UI thread for display.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;

import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.CompanyInfoDao;

import java.io.File;
import java.sql.SQLException;
import java.util.TimerTask;

final class LoadBackgroundTask extends TimerTask {
    final LoadingActivity activity;

    LoadBackgroundTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        File file = new File(Settings.CUSTOM_RES_PATH + File.separator + "loading_640x960.png");
        if (file.exists()) {
            try {
                // The database query and decode run on the timer's thread; only the view update is
                // posted with runOnUiThread.
                if (!new CompanyInfoDao(this.activity.getHelper()).queryForAll().isEmpty()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(file, Settings.screenWidth, Settings.screenHeight);
                    // A null decode skips the post, so bodyView is left as it was.
                    if (bitmap != null) {
                        this.activity.runOnUiThread(new BackgroundImageRunnable(this, bitmap));
                    }
                }
            } catch (SQLException e) {
                // A database failure is only printed; bodyView is left unchanged.
                e.printStackTrace();
            }
        }
    }
}
