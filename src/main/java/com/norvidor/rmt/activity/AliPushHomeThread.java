/*
 * Background thread that registers the device push token with the application's shared push unit
 * and then opens the home page with an animation.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceAliPushUnit;

final class AliPushHomeThread extends Thread {
	final AccountLoginCallback	owner;
	
	AliPushHomeThread(AccountLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The home page is started in this thread only after registerPush returns.
		RmtApplaction.aliPushUnit.registerPush(DeviceAliPushUnit.getPushToken());
        AppHelper.startActivityWithAnimation(owner.context.activityHelper.activity, HomePageActivity.class);
	}
}
