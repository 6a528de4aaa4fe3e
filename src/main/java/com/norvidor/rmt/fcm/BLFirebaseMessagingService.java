/*
 * Handles incoming Firebase Cloud Messaging messages. It logs the sender and any data payload, and
 * turns a notification payload into a system notification. When AppHelper reports the app in the
 * foreground, the body is also posted to a MessageHandler, which shows it in a dialog. Tapping the
 * notification opens the activity class AppHelper reports as on top, or HomePageActivity if none
 * can be resolved. The package-private dialog field is shared with MessageHandler, so each new
 * message can dismiss the dialog left by the previous one.
 */
package com.norvidor.rmt.fcm;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.HomePageActivity;
import com.norvidor.rmt.common.AppHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BLFirebaseMessagingService extends FirebaseMessagingService {

	Dialog dialog;
	private Handler messageHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		// The no-argument Handler binds to the looper of the thread running onCreate, the
		// service's main thread, so handleMessage runs there and not on the thread that delivers
		// onMessageReceived.
		this.messageHandler = new MessageHandler(this);
	}

	@Override
	public final void onMessageReceived(final RemoteMessage remoteMessage) {

		super.onMessageReceived(remoteMessage);
		// Extract "from" information

		Log.d("firebase", "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d("firebase", "Message data payload: " + remoteMessage.getData());

			Log.d("firebase", "Short lived task is done.");
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {

			Log.d("firebase", "Message Notification Body: " + remoteMessage.getNotification().getBody());
			String content = remoteMessage.getNotification().getBody();

			if (AppHelper.isAppInForeground(this)) {
				// What is 0 and obj is the body string; MessageHandler casts msg.obj to String, so
				// obj must stay a String.
				Message message = messageHandler.obtainMessage(0, content);
				message.sendToTarget();
			}

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			String topActivityName = AppHelper.getTopActivityClassName(this);
			// A null or empty class name, or one that Class.forName cannot load, falls back to
			// HomePageActivity in this app's package.
			if (!TextUtils.isEmpty(topActivityName)) {
				try {
					intent.setClass(this, Class.forName(topActivityName));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					intent.setComponent(new ComponentName(getPackageName(), HomePageActivity.class.getCanonicalName()));
				}
			} else {
				intent.setComponent(new ComponentName(getPackageName(), HomePageActivity.class.getCanonicalName()));
			}

			// Request code 0 with FLAG_UPDATE_CURRENT lets a matching PendingIntent that already
			// exists be updated instead of a second one being created.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(this)
							.setSmallIcon(R.mipmap.icon)
							.setContentTitle(getString(R.string.app_name))
							.setContentText(content)
							.setAutoCancel(true)
							.setSound(soundUri)
							.setContentIntent(contentIntent);

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Every message uses notification id 0, so a newer notification replaces one still
			// showing, and at most one from this service is visible at a time.
			notificationManager.notify(0, mBuilder.getNotification());
		} else {
			// A message with only a data payload ends here: an error is logged and no notification
			// is posted.
			Log.e("firebase", "Message Null: ");
		}
	}

}
