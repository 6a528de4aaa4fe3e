/*
 * Reacts to system locale changes while push messages are enabled. It refreshes the application's
 * cached language code and shows the new language in a toast. If a push token exists, it registers
 * push again with that token on a background thread.
 */
package com.norvidor.rmt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DeviceAliPushUnit;

import java.util.Locale;

public class LocaleChangeBroadcastReceiver extends BroadcastReceiver {

	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {

		mContext = context;

		if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
			// Acts only while push messages are on. Refreshes the cached language code and shows
			// the new language.
			if (RmtApplaction.settingUnit.isPushMessage()) {
				RmtApplaction.languageCode = RmtApplaction.getLanguageCode();
				Toast.makeText(context, Locale.getDefault().getLanguage(), Toast.LENGTH_LONG).show();
				if (!TextUtils.isEmpty(DeviceAliPushUnit.getPushToken())) {

					final DeviceAliPushUnit unit = new DeviceAliPushUnit(context);
					// Registration runs on a new thread, so onReceive returns without waiting for
					// it.
					new Thread() {
						public void run() {
							unit.registerPush(DeviceAliPushUnit.getPushToken());
						}
					}.start();
				}
			}
		}
	}

}
