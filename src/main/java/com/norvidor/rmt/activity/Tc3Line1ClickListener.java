/*
 * Turns a button press into sendButton, using the button index stored in the view's tag. A missing
 * or non-numeric tag makes parseInt throw NumberFormatException.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Tc3Line1ClickListener implements View.OnClickListener {
    final Tc3Line1Activity activity;

    Tc3Line1ClickListener(Tc3Line1Activity tc3Line1Activity) {
        activity = tc3Line1Activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendButton(Integer.parseInt(String.valueOf(view.getTag())));
    }
}
