/*
 * Empties the country search field when clicked by setting its text to null.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectCountryClearClickListener extends DelayedClickListener {
    final SelectCountryActivity activity;

    SelectCountryClearClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.searchEdit.setText(null);

    }

}
