/*
 * Tapping a linkage row opens the linkage editor. The row's item and the current count go along as
 * extras, and the roll-up transition plays.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;

import java.io.Serializable;

final class IpcItemClickListener implements AdapterView.OnItemClickListener {
    final IPCLinkageActivity activity;
    
    IpcItemClickListener(IPCLinkageActivity activity){
       this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, IPCSetIFTTTActivity.class);
        // The item is cast to Serializable so it can travel as an extra under the key IFTTT. The
        // add button sends only the count.
        intent.putExtra( "IFTTT", (Serializable) activity.linkageItems.get(position));
        intent.putExtra( "INTENT_IFTTT_COUNT", activity.iftttCount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

}
