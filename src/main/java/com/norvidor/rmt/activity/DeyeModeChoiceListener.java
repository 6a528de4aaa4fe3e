/*
 * Handles a choice in the mode menu opened by DeyeModeClickListener and sends a control command
 * with the new mode. Menu indexes 0 to 4 map to hand, dry, air, auto and shoe, and every other
 * setting comes from the activity's dehumidifierInfo.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DehumidifierConstant;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeyeModeChoiceListener implements TitledMenuDialog.TitledMenuClickListener {

    final DeyeModeClickListener parent;

    DeyeModeChoiceListener(final DeyeModeClickListener _parent) {
        parent = _parent;
    }

    @Override
    public final void onClick(final int index) {
        // An index outside 0 to 4 matches no case, so hand mode is sent.
        int mode = DehumidifierConstant.MODE_HAND;
        int anion = parent.activity.dehumidifierInfo.getAnion();
        switch (index) {
        case 0:
            mode = DehumidifierConstant.MODE_HAND;
            break;
        case 1:
            mode = DehumidifierConstant.MODE_DRY;
            break;
        case 2:
            mode = DehumidifierConstant.MODE_AIR;
            // Air mode also forces anion on, and DeyeAnionClickListener then refuses to turn anion
            // off while the mode stays air.
            anion = 1;
            break;
        case 3:
            mode = DehumidifierConstant.MODE_AUTO;
            break;
        case 4:
            mode = DehumidifierConstant.MODE_SHOE;
            break;
        }
        DeyeDehumidifierActivity.sendData(parent.activity, parent.activity.parser.controlDehumidifier(parent.activity.dehumidifierInfo.getSwitchState(), parent.activity.dehumidifierInfo.getHumidity(), mode, parent.activity.dehumidifierInfo.getWind(), anion, parent.activity.dehumidifierInfo.getLock(),
                                                                                                         parent.activity.dehumidifierInfo.getSwing(), parent.activity.dehumidifierInfo.getTimerOffEnable(), parent.activity.dehumidifierInfo.getTimerOffRemainHour(), parent.activity.dehumidifierInfo.getTimerOffRemainMin()));
    }
}
