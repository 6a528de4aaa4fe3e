/*
 * Click handler shared by the mode-setting screen's buttons, routed by view id. Save and back call
 * the activity. The main switch flips the on state of the info object for the current mode, and
 * param1 flips a second flag for two of the modes. Each flip updates the button image and the
 * stored field together, so the image mirrors the field; modes without a case are ignored.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ModeSettingClickListener extends DelayedClickListener {
    final LightmatesModeSettingActivity activity;

    ModeSettingClickListener(LightmatesModeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Ids other than the four handled ones fall to the default and do nothing.
        switch (v.getId()) {
            case R.id.btn_save:
                // Saving is left entirely to the activity; this listener only dispatches the call.
                this.activity.saveMode();
                return;
            case R.id.btn_back:
                this.activity.back();
                return;
            case R.id.bt_switch:
                try {
                    // mode selects which info object the switch edits: 39 securityInfo, 41
                    // helpSleepInfo, 43 delayInfo and 44 pulseInfo.
                    switch (this.activity.mode) {
                        case 39:
                            // State 0 turns on. Any other value turns off. The button image, the
                            // stored state and the params' visibility are always changed together.
                            if (this.activity.securityInfo.state == 0) {
                                this.activity.switchButton.setBackgroundResource(R.drawable.switch_on);
                                // The field is updated before setParamsVisible, and the params
                                // show only while the state is 1.
                                this.activity.securityInfo.state = 1;
                                this.activity.setParamsVisible(true);
                                return;
                            }
                            this.activity.switchButton.setBackgroundResource(R.drawable.switch_off);
                            this.activity.securityInfo.state = 0;
                            this.activity.setParamsVisible(false);
                            return;
                        case 41:
                            // Same toggle as mode 39, applied to helpSleepInfo.state: 0 turns on
                            // and shows the params, anything else turns off and hides them.
                            if (this.activity.helpSleepInfo.state == 0) {
                                this.activity.switchButton.setBackgroundResource(R.drawable.switch_on);
                                this.activity.helpSleepInfo.state = 1;
                                this.activity.setParamsVisible(true);
                                return;
                            }
                            this.activity.switchButton.setBackgroundResource(R.drawable.switch_off);
                            this.activity.helpSleepInfo.state = 0;
                            this.activity.setParamsVisible(false);
                            return;
                        case 43:
                            // Same toggle, applied to delayInfo.state.
                            if (this.activity.delayInfo.state == 0) {
                                this.activity.switchButton.setBackgroundResource(R.drawable.switch_on);
                                this.activity.delayInfo.state = 1;
                                this.activity.setParamsVisible(true);
                                return;
                            }
                            this.activity.switchButton.setBackgroundResource(R.drawable.switch_off);
                            this.activity.delayInfo.state = 0;
                            this.activity.setParamsVisible(false);
                            return;
                        case 44:
                            // Same toggle on pulseInfo.state. For example, state 1 becomes 0, the
                            // image becomes switch_off and the params are hidden.
                            if (this.activity.pulseInfo.state == 0) {
                                this.activity.switchButton.setBackgroundResource(R.drawable.switch_on);
                                this.activity.pulseInfo.state = 1;
                                this.activity.setParamsVisible(true);
                                return;
                            }
                            this.activity.switchButton.setBackgroundResource(R.drawable.switch_off);
                            this.activity.pulseInfo.state = 0;
                            this.activity.setParamsVisible(false);
                            return;
                        // Other modes have no switch state to flip, so the click changes nothing.
                        default:
                            return;
                    }
                } catch (NullPointerException e) {
                    // If the info object for the mode is null, the click ends with no image, field
                    // or visibility change.
                    e.getStackTrace();
                    // Every path in the bt_switch case returns, so control never falls through
                    // into bt_param1.
                    return;
                }
            // param1 exists only for modes 39 and 41. It flips a flag in the info object and the
            // button image, but the params' visibility stays, unlike the main switch.
            case R.id.bt_param1:
                try {
                    // Mode 39 flips securityInfo.recycle and mode 41 flips
                    // helpSleepInfo.willOpenTinyLight. Modes 43 and 44 fall to the default and
                    // change nothing.
                    switch (this.activity.mode) {
                        case 39:
                            // 0 becomes 1 with switch_on; any nonzero value becomes 0 with
                            // switch_off.
                            if (this.activity.securityInfo.recycle == 0) {
                                this.activity.param1Button.setBackgroundResource(R.drawable.switch_on);
                                this.activity.securityInfo.recycle = 1;
                                return;
                            }
                            this.activity.param1Button.setBackgroundResource(R.drawable.switch_off);
                            this.activity.securityInfo.recycle = 0;
                            return;
                        case 41:
                            // Same flip as recycle above, applied to willOpenTinyLight.
                            if (this.activity.helpSleepInfo.willOpenTinyLight == 0) {
                                this.activity.param1Button.setBackgroundResource(R.drawable.switch_on);
                                this.activity.helpSleepInfo.willOpenTinyLight = 1;
                                return;
                            }
                            this.activity.param1Button.setBackgroundResource(R.drawable.switch_off);
                            this.activity.helpSleepInfo.willOpenTinyLight = 0;
                            return;
                        default:
                            return;
                    }
                } catch (NullPointerException e) {
                    e.getStackTrace();
                    // As with the switch case, each bt_param1 path returns, so nothing falls into
                    // the outer default.
                    return;
                }
            default:
                return;
        }
    }
}
