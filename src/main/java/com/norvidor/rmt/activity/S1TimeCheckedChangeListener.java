/*
 * Checkbox listener that shows or hides the time and weekday rows and records the timer switch in
 * the IFTTT info.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class S1TimeCheckedChangeListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final S1SelectTimeActivity activity;
    S1TimeCheckedChangeListener(S1SelectTimeActivity s1selecttimeactivity) {
        this.activity = s1selecttimeactivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        // 0 is View.VISIBLE and 8 is View.GONE, so unchecked rows take no layout space. The info
        // stores checked as 1 and unchecked as 0.
        activity.timeLayout.setVisibility(ischecked ? 0 : 8);
        activity.weeksLayout.setVisibility(ischecked ? 0 : 8);
        activity.iftttInfo.setTimerEnable(ischecked ? 1 : 0);
    }
}
