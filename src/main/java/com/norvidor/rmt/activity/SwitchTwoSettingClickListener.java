/*
 * Opens the common settings screen from the two-line switch view, using the roll-up transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchTwoSettingClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoSettingClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
	    Intent intent=new Intent();
        intent.setClass(activity, CommonSettingActivity.class);
        activity.startActivity(intent);
        // The transition is set immediately after startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

}
