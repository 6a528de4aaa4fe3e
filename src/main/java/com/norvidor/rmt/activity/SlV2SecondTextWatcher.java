/*
 * Redraws the HonyarSlV2Activity controls whenever the watched text has changed. Only
 * afterTextChanged does anything; the other two callbacks are empty.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SlV2SecondTextWatcher implements TextWatcher {

    SlV2SecondTextWatcher(HonyarSlV2Activity honyarslv2activity) {
        activity=honyarslv2activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs once per completed change, so pasting a value triggers one refresh and typing each
        // character another.
        activity.refreshControls();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }

    final HonyarSlV2Activity activity;
}
