package com.norvidor.rmt.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.norvidor.rmt.activity.HomePageActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /** Another app on top is not this app in the foreground; this app's own screen on top is. */
    @Test
    public void onlyThisAppsScreenOnTopIsTheAppInTheForeground() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppHelper.isAppInForeground(top(context, new ComponentName("com.example.mail", "com.example.mail.InboxActivity"))));
        assertTrue(AppHelper.isAppInForeground(top(context, new ComponentName(context, HomePageActivity.class))));
    }

    private static Context top(Context context, ComponentName activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return context;
    }
}
