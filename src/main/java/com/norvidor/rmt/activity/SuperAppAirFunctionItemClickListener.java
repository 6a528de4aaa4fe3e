/*
 * Each tap on a function list entry toggles one on/off flag in currentInfo, then sends the whole
 * state with sendControlCommand. The tapped position is looked up in activity.moreItems, and that
 * item's index picks the flag: 0 pan, 1 anoion, 2 humodify, 3 uv, 4 chidLock, 5 sleep.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class SuperAppAirFunctionItemClickListener implements AdapterView.OnItemClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirFunctionItemClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int position, long id) {
        // The list position is not used as the feature code, so moreItems can hold only some
        // features and in any order. For example, if position 0 holds the item with index 3,
        // tapping it toggles uv.
        SuperAppAirActivity.MoreItem item = activity.moreItems.get(position);
        int index = item.index;
        // Each case flips its flag: a value of 1 becomes 0, and any other value becomes 1.
        switch (index) {
            case 0:
                if (activity.currentInfo.getPan() == 1) {
                    activity.currentInfo.setPan(0);
                } else {
                    activity.currentInfo.setPan(1);
                }
                break;
            case 1:
                if (activity.currentInfo.getAnoion() == 1) {
                    activity.currentInfo.setAnoion(0);
                } else {
                    activity.currentInfo.setAnoion(1);
                }
                break;
            case 2:
                if (activity.currentInfo.getHumodify() == 1) {
                    activity.currentInfo.setHumodify(0);
                } else {
                    activity.currentInfo.setHumodify(1);
                }
                break;
            case 3:
                if (activity.currentInfo.getUv() == 1) {
                    activity.currentInfo.setUv(0);
                } else {
                    activity.currentInfo.setUv(1);
                }
                break;
            case 4:
                if (activity.currentInfo.getChidLock() == 1) {
                    activity.currentInfo.setChidLock(0);
                } else {
                    activity.currentInfo.setChidLock(1);
                }
                break;
            case 5:
                if (activity.currentInfo.getSleep() == 1) {
                    activity.currentInfo.setSleep(0);
                } else {
                    activity.currentInfo.setSleep(1);
                }
                break;
            default:
                break;
        }
        // The command is sent even for an index outside 0 to 5. In that case no flag changes and
        // the current state is simply resent.
        activity.sendControlCommand();
    }

}
