/*
 * Shows a pushed message body in a dialog over the app's top activity, on the looper the handler
 * was created on. It takes the last entry of the application's activity stack as the top activity.
 * It dismisses the dialog from the previous push if it is still showing, then builds a centred
 * gray TextView from the message string. The new dialog is stored back in the service's dialog
 * field for the next message.
 */
package com.norvidor.rmt.fcm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.AlertDialogs;

final class MessageHandler extends Handler {
	final BLFirebaseMessagingService service;

	MessageHandler(BLFirebaseMessagingService blFirebaseMessagingService) {
		super();
		this.service = blFirebaseMessagingService;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		RmtApplaction application = (RmtApplaction) service.getApplicationContext();
		// The last element of activityStack is treated as the top activity, so the stack must be
		// non-empty when a message arrives.
		Activity topActivity = application.activityStack.get(application.activityStack.size() - 1);
		if (topActivity != null) {
			if (service.dialog != null && service.dialog.isShowing()) {
				service.dialog.dismiss();
			}
			TextView content = new TextView(service);
			content.setText((String) msg.obj);
			content.setTextColor(service.getResources().getColor(R.color.eair_text_gray));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			content.setLayoutParams(params);
			// The dialog is stored on the service, not in this handler, so the dismissal check
			// above sees it on the next message.
			service.dialog = AlertDialogs.showCustomViewWindow(topActivity, R.string.message_push, content, null, true, false, service.getResources().getString(R.string.yes), service.getResources().getString(R.string.cancel), false);
		}
	}
}
