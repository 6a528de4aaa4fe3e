/*
 * Advances the gang switch pairing sequence after a GangSwitchTask finishes and its dialog's
 * button 0 is pressed. The task's pairType and value give the step just done and its gang; from
 * them this listener either sets the activity's gangValue and pairValue for the next step and
 * relabels pairButton, or opens the remote menu when no step remains. The activity's pairValues
 * and typeValues decide which steps exist: a range3[2] step for the same gang after a range3[1]
 * step, then the next gang in range5 order.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.RmCustomComDevConfigActivity.GangSwitchTask;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class SwitchPairDialogListener implements ButtonListener {

    /**
     * The finished task; its pairType and value are read, while all changes go to holder.activity.
     */
    final GangSwitchTask holder;

    SwitchPairDialogListener(GangSwitchTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(int which) {
        // Only button 0 acts; other indexes leave the activity unchanged and open nothing.
        switch (which) {
            case 0:
                // Action range3[0] has no follow-up step, so the remote menu opens.
                if (holder.pairType == ConstantArrays.range3[0]) {
                    holder.activity.openMenu();
                } else if (holder.pairType == ConstantArrays.range3[1]) {
                    // A gang outside range5[1] to range5[4] changes nothing here and opens no
                    // menu.
                    if (holder.value == ConstantArrays.range5[1]) {
                        // After a range3[1] step the same gang gets a range3[2] step first if
                        // pairValues offers one; only then does the sequence move to the next
                        // gang.
                        if (holder.activity.pairValues.contains(ConstantArrays.range3[2])) {
                            holder.activity.pairValue = ConstantArrays.range3[2];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch1_gang_off_pair);
                        } else if (holder.activity.typeValues.contains(ConstantArrays.range5[2])) {
                            holder.activity.gangValue = ConstantArrays.range5[2];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch2_gang_pair);
                        } else {
                            // No further step exists for this gang, so pairing ends and the menu
                            // opens.
                            holder.activity.openMenu();
                        }
                    } else if (holder.value == ConstantArrays.range5[2]) {
                        if (holder.activity.pairValues.contains(ConstantArrays.range3[2])) {
                            holder.activity.pairValue = ConstantArrays.range3[2];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch2_gang_off_pair);
                        } else if (holder.activity.typeValues.contains(ConstantArrays.range5[3])) {
                            holder.activity.gangValue = ConstantArrays.range5[3];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch3_gang_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    } else if (holder.value == ConstantArrays.range5[3]) {
                        if (holder.activity.pairValues.contains(ConstantArrays.range3[2])) {
                            holder.activity.pairValue = ConstantArrays.range3[2];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch3_gang_off_pair);
                        } else if (holder.activity.typeValues.contains(ConstantArrays.range5[4])) {
                            holder.activity.gangValue = ConstantArrays.range5[4];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch4_gang_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    } else if (holder.value == ConstantArrays.range5[4]) {
                        if (holder.activity.pairValues.contains(ConstantArrays.range3[2])) {
                            holder.activity.pairValue = ConstantArrays.range3[2];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch4_gang_off_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    }
                } else if (holder.pairType == ConstantArrays.range3[2]) {
                    // After a range3[2] step the gang is done, so the sequence moves straight to
                    // the next gang with pairValue range3[1], skipping the pairValues check.
                    if (holder.value == ConstantArrays.range5[1]) {
                        if (holder.activity.typeValues.contains(ConstantArrays.range5[2])) {
                            holder.activity.gangValue = ConstantArrays.range5[2];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            // The label uses the on-pair text here, unlike the plain pair text set
                            // after a range3[1] step.
                            holder.activity.pairButton.setText(R.string.rm_custom_switch2_gang_on_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    } else if (holder.value == ConstantArrays.range5[2]) {
                        if (holder.activity.typeValues.contains(ConstantArrays.range5[3])) {
                            holder.activity.gangValue = ConstantArrays.range5[3];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch3_gang_on_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    } else if (holder.value == ConstantArrays.range5[3]) {
                        if (holder.activity.typeValues.contains(ConstantArrays.range5[4])) {
                            holder.activity.gangValue = ConstantArrays.range5[4];
                            holder.activity.pairValue = ConstantArrays.range3[1];
                            holder.activity.pairButton.setText(R.string.rm_custom_switch4_gang_on_pair);
                        } else {
                            holder.activity.openMenu();
                        }
                    } else {
                        // This covers range5[4] and any gang outside range5[1] to range5[3], as no
                        // later gang follows range5[4].
                        holder.activity.openMenu();
                    }
                }
                break;
        }
    }

}
