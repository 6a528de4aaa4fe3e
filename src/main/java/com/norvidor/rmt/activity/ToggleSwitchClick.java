/*
 * Master switch on the delay detail screen, with firstLoad serving as the on/off state. Each click
 * flips firstLoad, swaps the header image, and resends the strip's current two delay times
 * unchanged: type 5 turns the switch off and type 1 turns it on.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ToggleSwitchClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeDetailActivity activity;

    ToggleSwitchClick(HonyarMs4DelayTimeDetailActivity honyarMs4DelayTimeDetailActivity) {
        activity = honyarMs4DelayTimeDetailActivity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.firstLoad) {
            // 关闭总开关
            activity.firstLoad = false;
            activity.setRightImageButtonResource(R.drawable.switch_off);
            // The times come from the device's stored delay record, so only the type changes. Type
            // 5 matches the both-disabled code that SaveDelayTimeClick sends.
            activity.sendDelayTime(activity.stripIndex, activity.device.getHonyarMs4DelayTime()
                    .gethonyarMs4State_delaytime1(activity.stripIndex), activity.device.getHonyarMs4DelayTime()
                    .gethonyarMs4State_delaytime2(activity.stripIndex), 5);
        } else {
            // 启用总开关
            activity.firstLoad = true;
            activity.setRightImageButtonResource(R.drawable.switch_on);
            activity.sendDelayTime(activity.stripIndex, activity.device.getHonyarMs4DelayTime()
                    .gethonyarMs4State_delaytime1(activity.stripIndex), activity.device.getHonyarMs4DelayTime()
                    .gethonyarMs4State_delaytime2(activity.stripIndex), 1);
        }
    }

}
