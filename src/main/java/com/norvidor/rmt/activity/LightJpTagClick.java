/*
 * Click listener for the light buttons: the view's tag, which must be a String holding an int,
 * picks the button passed to selectButton.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class LightJpTagClick implements View.OnClickListener {
    final SelectRmLightJpActivity	activity;
    
    LightJpTagClick(SelectRmLightJpActivity light) {
        activity = light;
    }

	@Override
	public final void onClick(final View v) {
	    final int tag = Integer.parseInt((String)v.getTag());
	    SelectRmLightJpActivity.selectButton(activity, tag);
	}
}
