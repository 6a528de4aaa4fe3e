/*
 * Sends the code for a light button when it is clicked, taking the button index from the view's
 * tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class LightButtonClickListener implements View.OnClickListener {
    final RmLightJpActivity activity;

    LightButtonClickListener(RmLightJpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag is converted to text and parsed, so it must hold an integer; anything else makes
        // parseInt throw NumberFormatException.
        int index = Integer.parseInt(String.valueOf(v.getTag()));
        RmLightJpActivity.sendButtonCode(activity, index);
    }
}
