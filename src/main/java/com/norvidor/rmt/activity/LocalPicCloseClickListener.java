/*
 * Close button handler for the local picture screen: each click finishes the owning activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class LocalPicCloseClickListener extends DelayedClickListener{
final IPCLocalPicActivity activity;
    
    LocalPicCloseClickListener(IPCLocalPicActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
	    activity.finish();
	}

}
