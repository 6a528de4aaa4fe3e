/*
 * Handles the add button on the linkage list. It opens the linkage editor only when the loaded
 * count matches the list. Otherwise it refreshes the list or reports that the limit is reached.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class IpcAddClickListener extends DelayedClickListener{
final IPCLinkageActivity activity;
    
    IpcAddClickListener(IPCLinkageActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
		// A missing count, or one that differs from the number of loaded items, means the list is
		// out of date. In that case a pull refresh starts and the editor does not open.
		if (activity.iftttCount == null
                || activity.iftttCount.getCount() != activity.linkageItems.size())
        {
            activity.refreshScrollView.setRefreshing();
            return;
        }

        // At most 15 linkages are allowed. With 14 items the editor opens; with 15 a toast is
        // shown.
        if (activity.linkageItems.size() < 15)
        {
            Intent intent = new Intent();
            intent.setClass(activity, IPCSetIFTTTActivity.class);
            intent.putExtra("INTENT_IFTTT_COUNT", activity.iftttCount);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.roll_up,R.anim.roll);
        }
        else
        {
            AppHelper.showToastRes(activity, R.string.error_camera_max_time_list);
        }
        

	}

}
