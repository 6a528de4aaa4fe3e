/*
 * Does for FragmentActivity screens what BaseActivity does for activity groups. Each instance is
 * added to the application's activityStack on create and removed on destroy. While resumed, it
 * listens for storage changes and, when the storage paths include sdcard, shows a blocking dialog
 * if storage goes away. It has no volume, gesture or toast forwarding.
 */
package com.norvidor.rmt.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseFrameActivity extends FragmentActivity {

    protected RmtApplaction application;

    private BroadcastReceiver mediaReceiver = new MediaStateReceiver();

    /**
     * Any action other than MEDIA_MOUNTED shows the exit dialog, once while sdcardDialog is
     * non-null. A mount dismisses the dialog and resets the field so it can appear again.
     */
    final class MediaStateReceiver extends BroadcastReceiver {
        private AlertDialog sdcardDialog;
        // The screen of this receiver; the exit button clears the app state through it.
        final BaseFrameActivity outer = BaseFrameActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Settings.storagePaths.contains("sdcard")) {
                if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
                    if (sdcardDialog != null && sdcardDialog.isShowing()) {
                        sdcardDialog.dismiss();
                        sdcardDialog = null;
                    }
                } else {
                    if (sdcardDialog == null) {
                        sdcardDialog = new AlertDialog.Builder(BaseFrameActivity.this).setTitle(R.string.app_name)
                                .setMessage(R.string.warn_sdcard_miss).setCancelable(false)
                                .setNegativeButton(R.string.exit, new BaseFrameDialogClickListener(this)).show();
                    }
                }
            }
        }
    }

    private volatile DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        application = (RmtApplaction) getApplication();
        // This is added before super.onCreate and removed in onDestroy, so the list holds the
        // screen for its whole lifetime.
        application.activityStack.add(this);
        super.onCreate(savedInstanceState);
    }

    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released only when one was set, which keeps the OpenHelperManager count
        // balanced.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        application.activityStack.remove(this);
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI, and without this scheme the filter would not match
        // them.
        filter.addDataScheme("file");
        registerReceiver(mediaReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is inactive while the
        // screen is paused.
        unregisterReceiver(mediaReceiver);
    }
}
