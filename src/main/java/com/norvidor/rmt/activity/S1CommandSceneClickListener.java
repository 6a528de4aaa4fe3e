/*
 * Click listener that opens S1SelectSceneActivity with the current IFTTT info and waits for its
 * reply under request code 2.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1CommandSceneClickListener extends DelayedClickListener {
	final S1SelectCommandActivity activity;

	S1CommandSceneClickListener(S1SelectCommandActivity s1selectcommandactivity) {
		activity = s1selectcommandactivity;
	}

	@Override
	public final void doOnClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.iftttInfo);
		intent.setClass(activity, S1SelectSceneActivity.class);
		// Request code 2 is how this activity's result handling tells the scene picker's reply
		// apart from other screens it starts.
		activity.startActivityForResult(intent, 2);
	}
}
