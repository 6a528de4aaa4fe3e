/*
 * Validates the automation rule being edited in S1AddIFTTTActivity when its save button is
 * clicked, then starts the async task that creates or updates it. The checks run in a fixed order.
 * The first one that fails shows a toast and stops, so no task starts unless all of them pass.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class AddIftttSaveClick extends DelayedClickListener {

    final S1AddIFTTTActivity activity;

    AddIftttSaveClick(S1AddIFTTTActivity s1AddIFTTTActivity) {
        activity = s1AddIFTTTActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // An index of 16 or more is rejected first, even when sensors and commands are set.
        if(activity.index >= 16) {
            AppHelper.showToastRes(activity, R.string.error_s1_max_time_list);
            return;
        }
        if(activity.cloudIftttInfo.getSensorList().isEmpty()) {
            AppHelper.showToastRes(activity, R.string.err_select_enviromental_param);
            return;
        }
        // A device command or a scene command is enough, and only both lists being empty blocks
        // saving. isNew then picks AddIftttTask over UpdateIftttTask.
        if(activity.cloudIftttInfo.getCommandInfo().getDeviceCommandList().isEmpty() && activity.cloudIftttInfo.getCommandInfo().getSceneCommandList().isEmpty()) {
            AppHelper.showToastRes(activity, R.string.please_set_order);
        } else if(activity.isNew) {
            activity.new AddIftttTask().execute(new Void[0]);
        } else {
            activity.new UpdateIftttTask().execute(new Void[0]);
        }
    }
}
