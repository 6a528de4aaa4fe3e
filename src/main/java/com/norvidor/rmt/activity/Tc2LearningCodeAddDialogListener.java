/*
 * Reacts to the buttons of the add prompt shown after a learning code was sent, reaching both the
 * activity and the sent code through the originating send callback.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitchLearningCode;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc2LearningCodeAddDialogListener implements AlertDialogs.ButtonListener {
    final Tc2LearningCodeSendCallback parent;

    Tc2LearningCodeAddDialogListener(Tc2LearningCodeSendCallback tc2LearningCodeSendCallback) {
        parent = tc2LearningCodeSendCallback;
    }

    @Override
    public final void onClick(int index) {
        // Only button 0 saves the code via LearningCodeSaveTask. Any other index just closes.
        switch (index) {
            case 0:
                // The task is an inner class created on parent.activity and gets the sent code as
                // its single argument.
                parent.activity.new LearningCodeSaveTask().execute(new BLRFTCSwitchLearningCode[]{parent.code});
                break;
        }
    }
}
