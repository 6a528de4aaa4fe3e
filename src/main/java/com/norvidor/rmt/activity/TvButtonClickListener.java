/*
 * Presses a TV remote button on click, using the view's tag parsed as an integer for the button
 * index.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class TvButtonClickListener implements View.OnClickListener {
    final RmTvActivity activity;

    TvButtonClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing or non-numeric tag makes parseInt throw NumberFormatException.
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        RmTvActivity.pressButton(activity, index);
    }
}
