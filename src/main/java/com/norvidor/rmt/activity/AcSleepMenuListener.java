/*
 * Reacts to the flag that the sleep curve helper reports for a sleep menu action. It either
 * records the sleep state on the activity or opens a dialog. Each dialog's button listener holds
 * this object as parent so it can reach the activity. Flag 103 leads to the curve edit dialog, 105
 * to a message about too few timers and 106 to the curve editor; other flags do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * Handles the result of a sleep menu action; enabled becomes the sleep state for flag 0.
 */
final class AcSleepMenuListener implements AcSleepCurveManager.LoadCallback {

    final RmAcActivity activity;
    final boolean      enabled;

    AcSleepMenuListener(RmAcActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResult(int flag) {
        switch (flag) {
            case 0:
                // Both branches amount to passing enabled straight through.
                if (enabled) {
                    RmAcActivity.setSleepState(activity, true);
                } else {
                    RmAcActivity.setSleepState(activity, false);
                }
                break;
            case 103: {
                // In the dialog listener only the first button (which == 0) loads the curve and
                // opens the editor.
                AlertDialogs.showMessageRes(activity.context, R.string.ac_sleep_tip_has_used, new SleepCurveEditDialogListener(this));
            }
            break;
            case 105: {
                // Sleep is marked off before the shortfall is worked out from the device's current
                // timer count.
                RmAcActivity.setSleepState(activity, false);
                int timerCount = activity.device.getRm2TimerTaskInfoList().size();
                // max stays 0 for device types in neither list, so the message then shows 0.
                int max = 0;
                if (activity.device.getDeviceType() == DeviceType.RM2
                        || activity.device.getDeviceType() == DeviceType.RM2_HOME_PLUS
                        || activity.device.getDeviceType() == DeviceType.RM2_HOME_PLUS_GDT
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS_R1
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS_HYC
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS_BL
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PP
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS2
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS_300
                        || activity.device.getDeviceType() == DeviceType.RM2_PRO_PLUS3) {
                    // Current count plus 5 minus 15: with 12 stored timers this gives 12 + 5 - 15
                    // = 2.
                    max = timerCount + 5 - 15;
                } else if (activity.device.getDeviceType() == DeviceType.RM_MINI
                        || activity.device.getDeviceType() == DeviceType.RM_MINI_R2
                        || activity.device.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                    // Same formula with 14 in place of 15: 12 stored timers give 12 + 5 - 14 = 3.
                    max = timerCount + 5 - 14;
                }

                // The computed value fills the format string; the first button of this message
                // opens the timer list.
                AlertDialogs.showMessage(activity.context, activity.getString(R.string.ac_sleep_tip_lack_timer_fmt, max),
                        new SleepTimerListDialogListener(this)
                );
            }
            break;
            // Flag 106 marks sleep off and then opens the curve editor, adding its timers.
            case 106:
                RmAcActivity.setSleepState(activity, false);
                activity.sleepCurveUtils.openEditor(true);
                break;
        }
    }
}
