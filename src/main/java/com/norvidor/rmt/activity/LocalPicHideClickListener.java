/*
 * Hides the enlarged picture on click by setting its layout to GONE, which also frees the space it
 * took.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class LocalPicHideClickListener extends DelayedClickListener{
final IPCLocalPicActivity activity;
    
    LocalPicHideClickListener(IPCLocalPicActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
	    activity.largePicLayout.setVisibility(View.GONE);
	}

}
