/*
 * Reacts to the buttons of the add prompt shown after a switch3 code was sent, reaching both the
 * activity and the code through the send callback.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch3Code;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc2Switch3AddDialogListener implements AlertDialogs.ButtonListener {
    final Tc2Switch3SendCallback parent;

    Tc2Switch3AddDialogListener(Tc2Switch3SendCallback tc2Switch3SendCallback) {
        parent = tc2Switch3SendCallback;
    }

    @Override
    public final void onClick(int index) {
        // Only button 0 saves the code via Switch3CodeSaveTask. Other indexes do nothing.
        switch (index) {
            case 0:
                // Switch3CodeSaveTask is created on parent.activity and gets the sent code as its
                // only argument.
                parent.activity.new Switch3CodeSaveTask().execute(new BLRFTCSwitch3Code[]{parent.code});
                break;
        }
    }
}
