/*
 * Saves the scene only when a name has been entered; an empty name field shows an error toast
 * instead.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class SceneNameCheckListener extends DelayedClickListener {
    final AddSceneActivity sceneActivity;

    SceneNameCheckListener(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void doOnClick(View view) {
        // The text is checked as entered, so a name made only of spaces is accepted and the save
        // task starts.
        if (TextUtils.isEmpty(sceneActivity.nameEdit.getText().toString())) {
            AppHelper.showToastRes(sceneActivity, R.string.err_null_name);
        } else {
            sceneActivity.new SaveSceneTask().execute(new Void[0]);
        }
    }
}
