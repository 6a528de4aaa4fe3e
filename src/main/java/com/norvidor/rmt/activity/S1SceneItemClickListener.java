/*
 * Item-click handler that passes the scene at the clicked position to
 * S1SelectSceneActivity.addScene. The list adapter must show activity.scenes in the same order.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class S1SceneItemClickListener implements AdapterView.OnItemClickListener{
    final S1SelectSceneActivity activity;

    S1SceneItemClickListener(S1SelectSceneActivity s1selectsceneactivity) {
        activity = s1selectsceneactivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        S1SelectSceneActivity.addScene(activity, activity.scenes.get(position));
    }
}
