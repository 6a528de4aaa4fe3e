/*
 * Reacts to the buttons of the add prompt shown after a switch1 code was sent, reaching both the
 * activity and the code through the send callback.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch1Code;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc2Switch1AddDialogListener implements AlertDialogs.ButtonListener {
    final Tc2Switch1SendCallback parent;

    Tc2Switch1AddDialogListener(Tc2Switch1SendCallback tc2Switch1SendCallback) {
        parent = tc2Switch1SendCallback;
    }

    @Override
    public final void onClick(int index) {
        // Only button 0 saves the code via Switch1CodeSaveTask. Other indexes do nothing.
        switch (index) {
            case 0:
                // Switch1CodeSaveTask is created on parent.activity and gets the sent code as its
                // only argument.
                parent.activity.new Switch1CodeSaveTask().execute(new BLRFTCSwitch1Code[]{parent.code});
                break;
        }
    }
}
