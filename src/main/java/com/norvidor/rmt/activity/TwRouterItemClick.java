package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.SceneData;

final class TwRouterItemClick implements AdapterView.OnItemClickListener {
	final TwRouterActivity activity;

	TwRouterItemClick(TwRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// SendSceneTask is an inner class, so it is built from the activity instance; position
		// indexes sceneList directly.
		TwRouterActivity.SendSceneTask task = activity.new SendSceneTask();
		task.execute(new SceneData[] {activity.sceneList.get(position)});
	}
}
