/*
 * Reacts to the button pressed on the burn prompt by sending a burning-img command to the current
 * device. The reply goes to BurnStartCallback or BurnCancelCallback, and both requests use the
 * updater's shared accessor.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1CancelUpdateCommandParam;
import com.norvidor.rmt.view.AlertDialogs;

final class BurnClickListener implements AlertDialogs.ButtonListener
{
    final FirmwareUpdater.DownloadTask owner;

    BurnClickListener(FirmwareUpdater.DownloadTask pCltSrcTask)
    {
        this.owner = pCltSrcTask;
    }

    @Override
    public final void onClick(int clickedId)
    {
        // First choice starts writing the image, any other cancels it
        if (clickedId == 0)
        {
            // The start request carries only the command name, with no value, unlike the cancel
            // request below, which sets value 0.
            M1BaseCommandParam cmdParam = new M1BaseCommandParam();
            cmdParam.setCommand(
                    "burning-img");
            // The progress text is set before each async send, so the setting message shows while
            // the device answers; the device is read from RmtApplaction.currentDevice at click
            // time.
            this.owner.updater.accessor.setProgressMessage(R.string.setting);
            this.owner.updater.accessor
                    .sendAsync(RmtApplaction.currentDevice, cmdParam, HttpBaseResult.class, new BurnStartCallback(this.owner.updater));
            return;
        }
        M1CancelUpdateCommandParam cmdParam = new M1CancelUpdateCommandParam();
        cmdParam.setCommand("burning-img");
        cmdParam.setValue(0);
        this.owner.updater.accessor.setProgressMessage(R.string.setting);
        this.owner.updater.accessor
                .sendAsync(RmtApplaction.currentDevice, cmdParam, HttpBaseResult.class, new BurnCancelCallback(this.owner.updater));
    }
}
