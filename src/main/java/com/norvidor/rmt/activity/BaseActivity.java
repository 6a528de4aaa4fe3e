/*
 * Base for the app's ActivityGroup screens. It registers each instance in the application's
 * activityStack, lazily opens a shared ORMLite DatabaseHelper, forwards volume keys and gesture
 * clicks to the current embedded child, and shows messages through one shared toast. While
 * resumed, it listens for storage changes and, if the storage paths include sdcard, shows a
 * blocking dialog when storage goes away. The onCreate/onDestroy and onResume/onPause pairs each
 * add and remove one registration and must stay balanced.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.ToastHolder;
import com.norvidor.rmt.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseActivity extends ActivityGroup {

    protected RmtApplaction mApplication;

    private BroadcastReceiver mReceiver = new MediaStateReceiver();

    /**
     * Any action other than MEDIA_MOUNTED shows the dialog, at most once while sdcardDialog is
     * non-null. A mount dismisses the dialog and resets the field, so a later removal can show it
     * again.
     */
    final class MediaStateReceiver extends BroadcastReceiver {
        private AlertDialog sdcardDialog;
        // The screen of this receiver; the exit button clears the app state through it.
        final BaseActivity outer = BaseActivity.this;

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
                        sdcardDialog = new AlertDialog.Builder(BaseActivity.this).setTitle(R.string.app_name)
                                .setMessage(R.string.warn_sdcard_miss).setCancelable(false)
                                .setNegativeButton(R.string.exit, new BaseActivityDialogClickListener(this)).show();
                    }
                }
            }
        }
    }

    private volatile DatabaseHelper mHelper;

    /**
     * OpenHelperManager counts the users of its helper. Each first getHelper call is matched by
     * the single releaseHelper in onDestroy, which also clears the field.
     */
    public DatabaseHelper getHelper() {
        if (mHelper == null) {
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return mHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mApplication = (RmtApplaction) getApplication();
        // The screen is added before super.onCreate, so the application lists it even during
        // setup.
        mApplication.activityStack.add(this);
        // pop and popLong read mActivity, so they work only after onCreate.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
        mApplication.activityStack.remove(this);
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI as data, and a filter with no data scheme would not
        // match them.
        filter.addDataScheme("file");
        registerReceiver(mReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with registerReceiver in onResume, so the receiver is off while the screen is
        // paused.
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys return true, so the system does not change the volume itself. All other keys
        // go to the default handling.
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            volumeUp();
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            volumeDown();
            break;
        default:
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void volumeDown() {
        if (getLocalActivityManager() != null) {
            // The child's volumeDown repeats this lookup in its own group. The child must be a
            // BaseActivity for the cast to succeed.
            BaseActivity currentActivity = (BaseActivity) getLocalActivityManager().getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.volumeDown();
            }
        }
    }

    public void volumeUp() {
        if (getLocalActivityManager() != null) {
            BaseActivity currentActivity = (BaseActivity) getLocalActivityManager().getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.volumeUp();
            }
        }
    }

    public Activity mActivity;

    public void onGestureClick() {
        if (getLocalActivityManager() != null) {
            BaseActivity currentActivity = (BaseActivity) getLocalActivityManager().getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.onGestureClick();
            }
        }
    }

    public void pop(String text) {
        // A single shared toast is reused so messages replace each other
        if (ToastHolder.toast == null) {
            // The application context keeps the shared toast from holding this activity. setText
            // later leaves the duration the toast was created with.
            ToastHolder.toast = Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            ToastHolder.toast.setText(text);
        }
        ToastHolder.toast.show();
    }

    public void popLong(String text) {
        if (ToastHolder.toast == null) {
            ToastHolder.toast = Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            ToastHolder.toast.setText(text);
        }
        ToastHolder.toast.show();
    }
}
