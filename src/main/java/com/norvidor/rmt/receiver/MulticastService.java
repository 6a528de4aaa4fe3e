/*
 * Listens for multicast messages from networked devices and turns each one into a status-bar
 * notification. Each start command first initializes the SDK through the application object, then
 * registers a listener on the shared network unit. The listener logs the message fields and passes
 * the message to notificationUser, which builds a notification that opens the home page when
 * tapped. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.norvidor.rmt.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.MulticastMsg;
import cn.com.broadlink.blnetworkunit.MulticastMsgListener;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.HomePageActivity;

public class MulticastService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ((RmtApplaction)getApplication()).initBlSdk();
        
        // initBlSdk runs on the line above, so the static network unit is set up before the
        // listener is attached to it.
        RmtApplaction.networkUnit.setMulticastMsgListener(new MulticastMsgListener() {
            
            @Override
            public void multicastMsgCallBack(MulticastMsg multicastMsg) {
                Log.i(">>>>>>>>>>>>>>", "mac"+multicastMsg.mac + "\n" + "deviceType" + multicastMsg.deviceType + "\n" + "mainclass"
                        + (int) multicastMsg.mainclass + "\n" + "subclass" + (int) multicastMsg.subclass + "\n" + "value"
                        + multicastMsg.value);
                
                notificationUser(multicastMsg);
            }
        });
        return START_STICKY;
    }
    
    /**
     * The notification id is fixed at 1, so each new message replaces the previous notification
     * instead of adding another.
     */
    final void notificationUser(MulticastMsg multicastMsg) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.mipmap.icon, null, System.currentTimeMillis());
        notification.defaults = Notification.DEFAULT_SOUND;
        
        // The vibration pattern is in milliseconds and alternates wait and vibrate: wait 0,
        // vibrate 100, pause 200, vibrate 300.
        long[] vibrate = {0,100,200,300};
        notification.vibrate = vibrate;
        
        Intent inte = new Intent(MulticastService.this, HomePageActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(MulticastService.this, 0, inte, 0);

        String contentText = "";
        // A value of 1 selects the someone-active text; any other value, including 0, selects the
        // someone-left text.
        if(multicastMsg.value == 1){
            contentText = "检测到有人活动，点击查看。";
        } else{
            contentText = "检测到有人离开，点击查看。";
        }
        
        notification.setLatestEventInfo(MulticastService.this, getString(R.string.app_name), contentText, contentIntent);
        
        manager.notify(1, notification);
        
    }
}
