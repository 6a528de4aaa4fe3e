/*
 * Redraws the HonyarSlV2Activity controls after each edit to the watched text. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SlV2FirstTextWatcher implements TextWatcher {

    SlV2FirstTextWatcher(HonyarSlV2Activity honyarslv2activity) {
        activity=honyarslv2activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs once per completed change, so typing three characters triggers three refreshes.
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
