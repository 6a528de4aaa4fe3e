/*
 * Turns the chosen air conditioner settings into infrared data and sends it to the next step. It
 * builds a state from status, temperature, mode, wind speed and the current time, then asks
 * irdaLib for bytes from the named cloud code file. Activity flags pick where the bytes go: an
 * automation naming dialog, the timer task screen, the button study screen or a scene naming
 * dialog.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.com.broadlink.blirdaconlib.BLIrdaConState;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

import java.io.File;

final class SelectAcSendCodeClickListener extends DelayedClickListener {

    final SelectAcActivity  activity;

    SelectAcSendCodeClickListener(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The code file sits under Settings.CLOUD_CODE_PATH and is named by getCodeName; if it is
        // missing, only a toast is shown.
        String path = Settings.CLOUD_CODE_PATH + File.separator + activity.cloudCode.getCodeName();

        if (FileUtils.fileExists(path)) {
            BLIrdaConState state = new BLIrdaConState();

            state.status = activity.cloudCode.getStatus();
            state.temperature = activity.cloudCode.getTem();
            // The device clock's current hour and minute go into the state with the chosen
            // settings.
            state.hour = AppHelper.getCurrentHour();
            state.minute = AppHelper.getCurrentMinute();
            state.mode = activity.cloudCode.getMode();
            state.wind_speed = activity.cloudCode.getWindSpeed();
            byte[] arrayOfBytes = activity.irdaLib.irda_low_data_output(path, 0, 38, state);

            Intent intent = new Intent();
            // fromEair, a camera or a secure-series sensor take priority over addTimer and
            // editButton. All three cases ask for a name and continue in
            // SelectAcIftttNameInputListener.
            if (activity.fromEair || activity.sensor == DeviceType.CAMERA || DeviceType.isSecureSerials(activity.sensor)) {

                AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "", new SelectAcIftttNameInputListener(activity,
                        arrayOfBytes, intent));

            } else {
                if (activity.addTimer) {
                    // For timers the raw byte array is passed rather than a CodeData, along with
                    // subIrTable and the addTimer flag.
                    intent.putExtra("INTENT_CODE_DATA", arrayOfBytes);
                    intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                    intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                    intent.setClass(activity, RmAddTimerTaskActivity.class);
                    activity.startActivity(intent);
                } else if (activity.editButton) {

                    // For button editing the bytes are wrapped in a CodeData named with the
                    // cloud_ac string.
                    CodeData data = new CodeData();
                    data.setIrCode(arrayOfBytes);
                    data.setName(activity.getString(R.string.cloud_ac));
                    intent.putExtra("INTENT_CODE_DATA", data);
                    intent.setClass(activity, RmGroupButtonStudyActivity.class);
                    activity.startActivity(intent);

                } else {

                    // In all remaining cases a name is requested, and
                    // SelectAcSceneNameInputListener saves the bytes and opens the scene editor.
                    AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "", new SelectAcSceneNameInputListener(activity,
                            arrayOfBytes, intent));
                }
            }

        } else {
            Toast.makeText(activity, R.string.lose_cloud_code, Toast.LENGTH_SHORT).show();
        }
    }

}
