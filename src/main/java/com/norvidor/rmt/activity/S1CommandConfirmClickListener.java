package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1CommandConfirmClickListener extends DelayedClickListener {
	final S1SelectCommandActivity activity;

	S1CommandConfirmClickListener(S1SelectCommandActivity s1selectcommandactivity) {
		activity = s1selectcommandactivity;
	}

	@Override
	public final void doOnClick(View v) {
		// Only a command set that passes canAddCommand moves on. finish() drops this screen, so
		// going back skips it.
		if (S1SelectCommandActivity.canAddCommand(activity)) {
			Intent intent = new Intent();
			intent.putExtra("INTENT_ACTION", activity.iftttInfo);
			intent.setClass(activity, S1AddIFTTTActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
