/*
 * On each broadcast it receives, schedules a waking repeating alarm that starts LocationService
 * with its ACTION at once and then every 30 seconds.
 */
package com.norvidor.rmt.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class LocationServiceBootReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent(context, LocationService.class);
        mIntent.setAction(LocationService.ACTION);
        // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent each time, so a
        // repeat broadcast replaces the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        long intervalMillis = 1000 * 30; 
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                intervalMillis, pendingIntent);
    }
    
}
