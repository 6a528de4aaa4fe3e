/*
 * Reads a tapped view's tag as an int and passes it to onButtonSelected, so one listener can serve
 * every button that carries a numeric tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class TvTagClickListener implements View.OnClickListener {

    final SelectRmTvActivity activity;

    TvTagClickListener(
            final SelectRmTvActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(final View v) {
        // String.valueOf accepts an Integer or a digit string tag. A null or non-numeric tag makes
        // parseInt throw NumberFormatException.
        int tag = Integer.parseInt(String.valueOf(v.getTag()));
        this.activity.onButtonSelected(tag);
    }
}
